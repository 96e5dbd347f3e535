package app.settings.ui

import app.util.AppUtils
import app.navigation.NavAction
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.settings.SettingsViewModel

class LogOutConfirmAction(
    private val viewModel: SettingsViewModel
) : Function0<
    @JvmSuppressWildcards Unit
> {
    // Signing out happens before navigation, so the logged-out destination opens with no current
    // user.
    override fun invoke(): @JvmSuppressWildcards Unit {
        viewModel.logEventUseCase.analytics.logEvent("user_log_out_clicked_yes", null)
        AppUtils.getAuth().signOut()
        viewModel.postState(
            NavAction(R.id.action_to_non_logined_user)
        )
    }
}
