/*
 * Saves the reasons chosen on the welcome step and moves onboarding on to the baby-name step. It
 * stops silently when no reasons are checked. Otherwise the repository write must succeed before
 * the user copy records the reasons, with WELCOME as the completed step, and the UI moves on one
 * step. Failures are logged to Crashlytics, not rethrown.
 */
package app.onboarding

import models.OnBoardingReasonState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateReasonCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val reasons = (viewModel.welcomeState.value as OnBoardingReasonState).reasonsChecked ?: return

        try {
            viewModel.repository.updateReason(reasons)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                reasonForApp = reasons,
                completedOnBoarding = OnBoardingStatus.WELCOME
            )
            viewModel.uiState = viewModel.uiState.copy(
                status = OnBoardingStatus.BABY_NAME,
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
