/*
 * Saves the entered baby name and moves onboarding on to the birth-date step. It writes to the
 * repository before touching local state, so a failed save leaves the user and UI state as they
 * were. Exceptions are sent to Crashlytics, and the call returns quietly.
 */
package app.onboarding

import com.google.firebase.crashlytics.FirebaseCrashlytics
import enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateNameCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val name = viewModel.babyNameState.value as String
        try {
            viewModel.repository.updateBabyName(name)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                babyName = name,
                completedOnBoarding = OnBoardingStatus.BABY_NAME
            )
            // currentStep counts a null as 0, so null becomes 1 and 2 becomes 3.
            viewModel.uiState = viewModel.uiState.copy(
                status = OnBoardingStatus.BABY_BIRTH_DATE,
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
