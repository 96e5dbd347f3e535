/*
 * Stores the email, sends a reset mail through the email auth repository, logs the event and
 * returns to sign-in mode. Each step runs only if the one before did not throw.
 */
package login

import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import util.AppUtils

class SendPasswordResetAction(
    private val viewModel: EmailLoginViewModel,
    private val email: String
) {

    suspend operator fun invoke() {
        AppUtils.saveEmail(viewModel.getApplication<SafelyApp>(), email)
        viewModel.emailAuthRepository.sendResetEmail(email)
        viewModel.logEventUseCase.analytics.logEvent("password_resetted", null)
        viewModel.modeSetter(AuthMode.SIGN_IN)
    }
}
