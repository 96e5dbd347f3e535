/*
 * Saves the baby's birth date, then moves onboarding on to the supplement step. The repository
 * write comes first, and the user and UI state are copied only after it succeeds, so a failed save
 * leaves the step unchanged. Errors go to Crashlytics instead of propagating.
 */
package app.onboarding

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.toEpochMillis
import enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateBirthDateCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val date = viewModel.birthDate
        try {
            // A null birthDate throws from the !! here and is recorded and swallowed like any save
            // error.
            viewModel.repository.updateBirthDate(date!!.toEpochMillis())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                babyBirthDate = date!!.toEpochMillis(),
                completedOnBoarding = OnBoardingStatus.BABY_BIRTH_DATE
            )
            viewModel.uiState = viewModel.uiState.copy(
                status = OnBoardingStatus.SUPPLEMENT,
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
