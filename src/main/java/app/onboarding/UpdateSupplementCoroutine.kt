package app.onboarding

import app.state.OnBoardingSupplementState
import app.util.CrashLogger
import com.calbevan.startsolids.data.enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateSupplementCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        val supplements = (viewModel.supplementState.value as OnBoardingSupplementState).supplements

        try {
            // The repository write comes before the in-memory updates, so a failed save leaves
            // user and state as they were.
            viewModel.repository.updateSupplement(supplements)
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                supplements = supplements,
                onBoardingStatus = OnBoardingStatus.SUPPLEMENT
            )
            // SUPPLEMENT is the finished step and POOP the next screen. For example, step 4
            // becomes 5.
            viewModel.state = viewModel.state.copy(
                status = OnBoardingStatus.POOP,
                step = (viewModel.state.step ?: 0) + 1
            )
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }
    }
}
