package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinViewModel
import util.Failure

/**
 * Passes each Failure it receives, unchanged, to the view model's handleFailure.
 */
class HandleFailureFunction(
    private val viewModel: GalleLinViewModel
) : Function1<Failure, Unit> {
    override fun invoke(failure: Failure) { viewModel.handleFailure(failure) }
}
