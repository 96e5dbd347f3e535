/*
 * Signs the user in anonymously, creates a user record keyed by the new uid, then routes the
 * outcome through two callbacks given to the result's handle call. On success, onboarding state is
 * set on the shared view model. On failure, the throwable is recorded with Crashlytics.
 */
package login

import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import app.util.SingleUseValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import onboarding.OnboardingState
import app.dependency.CreateUserUseCase

class GuestLoginAction(private val viewModel: EmailLoginViewModel) {

    suspend operator fun invoke() {
        viewModel.logEventUseCase.analytics.logEvent("login_ed_anonymously", null)
        // If anonymous sign-in gives no user, the action ends here: no record is created and
        // neither callback runs.
        val currentUser = viewModel.sessionRepository.signInAnonymously() ?: return
        val userId = currentUser.uid
        val usecase = viewModel.createUserUseCase
        val params = CreateUserUseCase.Params(User(id = userId))
        val resultOfLogin = usecase.run(
            params = params
        )
        resultOfLogin.handle(
            GuestUserCreatedCallback(viewModel),
            UserCreatedErrorCallback(viewModel)
        )
    }

    private class UserCreatedErrorCallback(
        private val viewModel: EmailLoginViewModel
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    private class GuestUserCreatedCallback(
        private val viewModel: EmailLoginViewModel
    ) : () -> Unit {
        override fun invoke() {
            // The state is wrapped in a SingleUseValue, which the sign-in navigation observer
            // consumes before it navigates.
            viewModel.onboardingStatus.value =
                SingleUseValue(OnboardingState.NOT_COMPLETED_ON_BOARDING)
        }
    }
}
