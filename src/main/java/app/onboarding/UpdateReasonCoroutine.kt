package app.onboarding

import app.state.OnBoardingReasonState
import app.util.CrashLogger
import com.calbevan.startsolids.data.enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateReasonCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        // Null reasons end the call before any write or state change.
        val reasons = (viewModel.welcomeState.value as OnBoardingReasonState).reasons ?: return

        try {
            viewModel.repository.updateReason(reasons)
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                reasons = reasons,
                onBoardingStatus = OnBoardingStatus.WELCOME
            )
            // user keeps the completed WELCOME status while state shows the next screen,
            // BABY_NAME. A null step becomes 1.
            viewModel.state = viewModel.state.copy(
                status = OnBoardingStatus.BABY_NAME,
                step = (viewModel.state.step ?: 0) + 1
            )
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }
    }
}
