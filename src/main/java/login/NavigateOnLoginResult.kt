/*
 * Observes the login result: true navigates from the login fragment to the logged-in user screen,
 * and false does nothing.
 */
package login

import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.login.LoginFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class NavigateOnLoginResult(
    private val fragment: LoginFragment
) : (Boolean) -> Unit {
    override fun invoke(logined: Boolean) {
        if (logined) {
            NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(R.id.action_to_logined_user))
        }
    }
}
