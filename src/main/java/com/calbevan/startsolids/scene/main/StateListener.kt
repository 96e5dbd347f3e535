/*
 * Turns the single-use navigation actions posted by the activity's view model into NavController
 * calls and dialogs.
 */
package com.calbevan.startsolids.scene.main

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.util.SingleUseValue
import com.calbevan.startsolids.R
import navigation.NavigationAction

/** Carries out the navigation that MainActivity's view model posts. */
class StateListener(private val activity: MainActivity) : Observer<SingleUseValue<NavigationAction?>> {
    override fun onChanged(value: SingleUseValue<NavigationAction?>) {
        // consume() hands the action over; a null result reaches the null branch, which does
        // nothing.
        activity.findNavController(R.id.main_host_fragment).perform(value.consume(), activity)
    }
}

/** Carries out a posted navigation action on this controller; popups are shown in [context]. */
fun NavController.perform(action: NavigationAction?, context: Context) {
    val navController = this
    // For Popup, a null listener or a null action leaves that button to just close the dialog.
    when (action) {
        is NavigationAction.ToDirection -> navController.navigate(action.directions)
        is NavigationAction.ToDirectionId -> {
            // With removeCurrent, the current destination is popped inclusively so Back skips it,
            // and action.navOptions is then ignored.
            val options = if (action.removeCurrent) {
                // With no current destination, the pop target is id 0.
                NavOptions.Builder().setPopUpTo(navController.currentDestination?.id ?: 0, true).build()
            } else action.navOptions
            // args and navigatorExtras pass through unchanged in both cases.
            navController.navigate(action.resId, action.args, options, action.navigatorExtras)
        }
        is NavigationAction.ToDeepLink -> navController.navigate(Uri.parse(action.deepLink))
        is NavigationAction.Popup -> AlertDialog.Builder(context, action.model.theme)
            .setTitle(action.model.title)
            .setMessage(action.model.message)
            .setPositiveButton(action.model.positiveButtonText) { _, _ -> action.listener?.confirmAction?.invoke() }
            .setNegativeButton(action.model.negativeButtonText) { _, _ -> action.listener?.cancelAction?.invoke() }
            .show()
        NavigationAction.Close -> navController.navigateUp()
        // Nothing to do, the same as for an already consumed value.
        null -> Unit
    }
}
