package emaillogin

import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.SignUpAction as LoginSignUpAction

/**
 * Starts the sign-up with the entered email and passwords.
 * @param viewModel The view model that runs the sign-up.
 */
class SignUpAction(private val viewModel: EmailLoginViewModel): (String, String, String) -> Unit {
    override fun invoke(
        email: String,
        password: String,
        confirmedPassword: String,
    ) {
        // Password and confirmation are not compared here; both go to the action exactly as
        // received.
        viewModel.launchSafely {
            LoginSignUpAction(
                viewModel = viewModel,
                email = email,
                password = password,
                confirmPassword = confirmedPassword,
            )()
        }
    }
}
