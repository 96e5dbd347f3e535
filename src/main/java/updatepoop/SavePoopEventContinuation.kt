/*
 * Suspending callable that runs the view model's saveEvent, so callers must invoke it from a
 * coroutine.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel

class SavePoopEventContinuation(
    private val viewModel: UpdatePoopViewModel
) {
    suspend operator fun invoke() { viewModel.saveEvent() }
}
