package emaillogin

import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.scene.login.EmailLoginViewModel
import kotlinx.coroutines.launch
import login.GuestLoginAction as LoginGuestLoginAction

/**
 * Launches the guest login in the view model's scope.
 * @param viewModel The view model that runs the login.
 */
class GuestLoginAction(private val viewModel: EmailLoginViewModel): () -> Unit {
    /**
     * Each call starts a new coroutine, cancelled when the view model's scope is cleared.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch {
            LoginGuestLoginAction(viewModel)()
        }
    }
}
