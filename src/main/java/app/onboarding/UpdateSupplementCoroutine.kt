/*
 * Saves the checked supplements and moves onboarding on to the poop step. No null check is made on
 * the selection before it is written. The user and UI state are replaced only after the write
 * succeeds. An exception at either stage is logged to Crashlytics and ends the call without
 * rethrowing.
 */
package app.onboarding

import models.OnBoardingSupplementState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateSupplementCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val supplements = (viewModel.supplementState.value as OnBoardingSupplementState).reasonsChecked

        try {
            viewModel.repository.updateSupplement(supplements)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        try {
            // completedOnBoarding names the step just finished, while uiState.status names the
            // next one.
            viewModel.user = viewModel.user.copy(
                supplement = supplements,
                completedOnBoarding = OnBoardingStatus.SUPPLEMENT
            )
            viewModel.uiState = viewModel.uiState.copy(
                status = OnBoardingStatus.POOP,
                currentStep = (viewModel.uiState.currentStep ?: 0) + 1,
                // The next step starts unanswered, as it does when resumed.
                canContinue = false
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
    }
}
