/*
 * Runs onboarding's poop step: it saves the event through the view model's store, then marks POOP
 * complete and reports the event back to the view model.
 */
package app.onboarding

import android.util.Log
import enums.OnBoardingStatus
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class AddPoopEventCoroutine(
    private val viewModel: OnBoardingViewModel,
    private val event: PoopEvent
) {
    suspend operator fun invoke() {
        try {
            viewModel.poopEventService
                .poopEventStore
                .savePoopEvent(event)
        } catch (e: java.lang.Exception) {
            Log.e("Demoo", "error: $e")
            return
        }
        // Reached only once the event is saved, so a failed save leaves onboarding open on this step.
        viewModel.repository.completeOnBoardingStatus(OnBoardingStatus.POOP)
        // Runs after the status update, so if that update throws, this callback is skipped.
        viewModel.onPoopEventRecorded(event)
    }
}
