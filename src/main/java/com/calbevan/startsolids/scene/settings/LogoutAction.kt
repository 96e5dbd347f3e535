/*
 * Handles the logout tap by posting a navigation state to SettingsViewModel instead of navigating
 * directly. A logged-in user gets a yes/no popup whose buttons are wired to cancel and confirm
 * actions. Anyone else is routed to the non-logged-in destination.
 */
package com.calbevan.startsolids.scene.settings

import androidx.navigation.ActionOnlyNavDirections
import com.calbevan.startsolids.R
import dialog.PopupDialogListener
import dialog.PopupDialogModel
import navigation.NavigationAction
import app.settings.ui.LogOutCancelAction
import app.settings.ui.LogOutConfirmAction

class LogoutAction(private val fragment: SettingsFragment) :  () -> Unit {

    /**
     * When isLoggedIn is true, this logs the click and shows a confirmation popup. Otherwise it posts
     * navigation to the non-logged-in screen instead.
     */
    override fun invoke() {
        val model: SettingsViewModel = fragment.viewModel
        with(model) {
            val loggedIn = isLoggedIn
            if (loggedIn) {
                // This calls the analytics logger directly with null parameters, unlike the
                // logEvent helper the other settings actions use.
                logEventUseCase.analytics.logEvent("user_log_out_clicked", null)
                val dialogModel = PopupDialogModel(
                    title = resolveString(R.string.delete_food_popup_title),
                    message = resolveString(R.string.logout_popup_question),
                    positiveButtonText = resolveString(R.string.yes),
                    negativeButtonText = resolveString(R.string.no),
                    theme = R.style.AlertDialogSecondaryButtonTheme
                )
                // Both listener actions are built with the view model itself, which is the
                // receiver of the surrounding with block.
                val dialogListener = PopupDialogListener(
                    cancelAction = LogOutCancelAction(this), confirmAction = LogOutConfirmAction(this)
                )

                postState(NavigationAction.Popup(dialogModel, dialogListener))
            } else postState(ActionOnlyNavDirections(R.id.action_to_non_logined_user))
        }
    }
}
