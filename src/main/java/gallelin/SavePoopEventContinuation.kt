package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinViewModel

/**
 * Suspends until the view model's saveEvent returns, so it must run inside a coroutine.
 */
class SavePoopEventContinuation(
    private val viewModel: GalleLinViewModel
) {
    suspend operator fun invoke() { viewModel.saveEvent() }
}
