/*
 * Each composition reads the fragment's view model at that moment.
 */
package login

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.login.LoginFragment
import emaillogin.LoginScreen

/** The login fragment's Compose content: the login screen on the fragment's view model. */
class LoginScreenContent(
    private val fragment: LoginFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LoginScreen(fragment.viewModel)
    }
}
