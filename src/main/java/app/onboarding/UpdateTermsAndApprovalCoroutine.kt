/*
 * Records that the terms were accepted and moves onboarding on to the welcome step. It reads the
 * welcome-state reasons first and returns without saving anything if none are checked. The
 * repository call takes no arguments, but the reasons are still copied into the user, with
 * TERMS_APPROVAL as the completed step. Errors are logged to Crashlytics and swallowed.
 */
package app.onboarding

import models.OnBoardingReasonState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateTermsAndApprovalCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val reasons = (viewModel.welcomeState.value as OnBoardingReasonState).reasonsChecked ?: return

        try {
            viewModel.repository.updateTermsAndApproval()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                reasonForApp = reasons,
                completedOnBoarding = OnBoardingStatus.TERMS_APPROVAL
            )
            viewModel.uiState = viewModel.uiState.copy(
                status = OnBoardingStatus.WELCOME,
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
