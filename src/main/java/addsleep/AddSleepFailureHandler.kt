/*
 * Lets the view model's handleFailure be passed where a (NetworkException) -> Unit callback is
 * expected, forwarding each failure unchanged.
 */
package addsleep

import app.util.NetworkException
import com.calbevan.startsolids.scene.sleep.addSleep.AddSleepViewModel

/** Failure callback of adding a sleep event: hands the failure to the view model's handleFailure. */
class AddSleepFailureHandler(private val vm: AddSleepViewModel) : (NetworkException) -> Unit {
    override fun invoke(failure: NetworkException) {
        vm.handleFailure(failure)
    }
}
