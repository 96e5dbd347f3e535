package login

import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import app.util.SingleUseValue
import crash.CrashLogger
import onboarding.OnboardingState
import app.dependency.CreateUserUseCase

class GuestLoginAction(private val viewModel: EmailLoginViewModel) {

    suspend operator fun invoke() {
        viewModel.logEventUseCase.analytics.logEvent("login_ed_anonymously", null)
        val currentUser = viewModel.sessionRepository.getCurrentUser() ?: return
        val userId = currentUser.uid
        val usecase = viewModel.createUserUseCase
        val params = CreateUserUseCase.Params(User(uid = userId))
        val resultOfLogin = usecase.buildUseCase(
            params = params
        )
        resultOfLogin.fold(
            GuestUserCreatedCallback(viewModel),
            UserCreatedErrorCallback(viewModel)
        )
    }

    private class UserCreatedErrorCallback(
        private val viewModel: EmailLoginViewModel
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            CrashLogger.getInstance().logException(throwable)
        }
    }

    private class GuestUserCreatedCallback(
        private val viewModel: EmailLoginViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.onboardingStatus.value =
                SingleUseValue(OnboardingState.NOT_COMPLETED_ON_BOARDING)
        }
    }
}
