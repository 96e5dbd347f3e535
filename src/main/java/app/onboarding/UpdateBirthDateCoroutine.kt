package app.onboarding

import app.util.CrashLogger
import app.util.toEpochMillis
import com.calbevan.startsolids.data.enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateBirthDateCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val date = viewModel.birthDate
        try {
            // A null birthDate throws inside this try, so it is logged and nothing else changes.
            viewModel.repository.updateBirthDate(date!!.toEpochMillis())
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                birthDate = date!!.toEpochMillis(),
                onBoardingStatus = OnBoardingStatus.BABY_BIRTH_DATE
            )
            // user records the step just finished while state moves to the next screen. A null
            // step counts as 0.
            viewModel.state = viewModel.state.copy(
                status = OnBoardingStatus.SUPPLEMENT,
                step = (viewModel.state.step ?: 0) + 1
            )
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }
    }
}
