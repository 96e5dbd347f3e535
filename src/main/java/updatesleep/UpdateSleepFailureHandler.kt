/*
 * Wraps the view model, so a NetworkException from the update call is dealt with there; this class
 * adds no logic.
 */
package updatesleep

import app.util.NetworkException
import com.calbevan.startsolids.scene.sleep.updateSleep.UpdateSleepViewModel

/** Failure callback of updating a sleep event: hands the failure to the view model's handleFailure. */
class UpdateSleepFailureHandler(private val vm: UpdateSleepViewModel) : (NetworkException) -> Unit {
    override fun invoke(failure: NetworkException) {
        vm.handleFailure(failure)
    }
}
