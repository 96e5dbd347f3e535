/*
 * Callback for confirming log-out: it records the "yes" event, signs out of Firebase
 * Authentication and then posts navigation to the not-logged-in screen.
 */
package app.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import com.google.firebase.auth.FirebaseAuth
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.settings.SettingsViewModel

class LogOutConfirmAction(
    private val viewModel: SettingsViewModel
) : Function0<
    @JvmSuppressWildcards Unit
> {
    override fun invoke(): @JvmSuppressWildcards Unit {
        viewModel.logEventUseCase.analytics.logEvent("user_log_out_clicked_yes", null)
        // Signing out comes before the navigation is posted, so no current user remains when the
        // new state is posted.
        FirebaseAuth.getInstance().signOut()
        viewModel.postState(
            ActionOnlyNavDirections(R.id.action_to_non_logined_user)
        )
    }
}
