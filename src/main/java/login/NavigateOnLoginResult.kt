package login

import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.login.LoginFragment
import directions.NavAction
import navigation.NavigationFinder

class NavigateOnLoginResult(
    private val fragment: LoginFragment
) : (Boolean) -> Unit {
    override fun invoke(logined: Boolean) {
        if (logined) {
            NavigationFinder.findNavController(fragment).navigate(NavAction(R.id.action_to_logined_user))
        }
    }
}
