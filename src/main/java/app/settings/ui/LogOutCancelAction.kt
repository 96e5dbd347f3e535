/*
 * Callback for declining log-out: it only records the "user_log_out_clicked_no" event with no
 * parameters, and leaves the session and the screen unchanged.
 */
package app.settings.ui

import com.calbevan.startsolids.scene.settings.SettingsViewModel

class LogOutCancelAction(
    private val viewModel: SettingsViewModel
) : Function0<
    @JvmSuppressWildcards Unit
> {
    override fun invoke(): @JvmSuppressWildcards Unit {
        viewModel.logEventUseCase.analytics.logEvent("user_log_out_clicked_no", null)
    }
}
