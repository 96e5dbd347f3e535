/*
 * Saves the entered email and password, signs in through the email auth repository, logs the login
 * and lets the view model route by onboarding status.
 */
package login

import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import util.AppUtils

class SignInAction(
    private val viewModel: EmailLoginViewModel,
    private val email: String,
    private val password: String
) {

    suspend operator fun invoke() {
        AppUtils.saveEmail(viewModel.getApplication<SafelyApp>(), email)
        AppUtils.savePassword(viewModel.getApplication<SafelyApp>(), password)
        // If sign-in throws, nothing is logged or routed and the exception goes to the caller.
        viewModel.emailAuthRepository.signIn(email, password)
        viewModel.logEventUseCase.analytics.logEvent("login", null)
        viewModel.decideByOnboardingStatus()
    }
}
