/*
 * Wraps the view model's failure handler as a one-argument function that forwards each Failure
 * unchanged.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel
import util.Failure

class HandleFailureFunction(
    private val viewModel: UpdatePoopViewModel
) : Function1<Failure, Unit> {
    override fun invoke(failure: Failure) { viewModel.handleFailure(failure) }
}
