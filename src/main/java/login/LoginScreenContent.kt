package login

import androidx.compose.runtime.Composer
import com.calbevan.startsolids.scene.login.LoginFragment
import emaillogin.LoginScreen

class LoginScreenContent(
    private val fragment: LoginFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, param: Int) {
        LoginScreen.LoginContent(fragment.viewModel, composer, 8)
    }
}
