package emaillogin

import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.SendPasswordResetAction

/**
 * Starts sending a password reset for the given email.
 */
class PasswordResetAction(private val viewModel: EmailLoginViewModel): (String) -> Unit {
    override fun invoke(email: String) {
        // The email is forwarded as given; blank input is not filtered here.
        viewModel.launchSafely { SendPasswordResetAction(viewModel, email)() }
    }
}
