package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinViewModel

/**
 * Calls onPoopUpdated with no arguments, so no result of the update is passed along.
 */
class OnPoopUpdatedFunction(
    private val viewModel: GalleLinViewModel
) : Function0<Unit> {
    override fun invoke() { viewModel.onPoopUpdated() }
}
