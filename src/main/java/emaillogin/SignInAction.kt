package emaillogin

import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import login.SignInAction as LoginSignInAction

/**
 * Starts the sign-in with the entered email and password.
 * @param viewModel The view model that runs the sign-in.
 */
class SignInAction(private val viewModel: EmailLoginViewModel): (String, String) -> Unit {
    override fun invoke(
        email: String,
        password: String,
    ) {
        // Email and password are forwarded unchanged; each call hands a new action to
        // launchSafely.
        viewModel.launchSafely {
            LoginSignInAction(
                viewModel = viewModel,
                email = email,
                password = password,
            )()
        }
    }
}
