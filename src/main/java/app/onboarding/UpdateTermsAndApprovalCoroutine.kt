package app.onboarding

import app.state.OnBoardingReasonState
import app.util.CrashLogger
import com.calbevan.startsolids.data.enums.OnBoardingStatus
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel

class UpdateTermsAndApprovalCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        // reasons are not sent to the repository here, but a null value still stops the whole
        // update.
        val reasons = (viewModel.welcomeState.value as OnBoardingReasonState).reasons ?: return

        try {
            viewModel.repository.updateTermsAndApproval()
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }

        try {
            viewModel.user = viewModel.user.copy(
                reasons = reasons,
                onBoardingStatus = OnBoardingStatus.TERMS_APPROVAL
            )
            // Status order across these updates is TERMS_APPROVAL, WELCOME, BABY_NAME,
            // BABY_BIRTH_DATE, SUPPLEMENT, POOP.
            viewModel.state = viewModel.state.copy(
                status = OnBoardingStatus.WELCOME,
                step = (viewModel.state.step ?: 0) + 1
            )
        } catch (e: Exception) {
            CrashLogger.getInstance().logException(e)
            return
        }
    }
}
