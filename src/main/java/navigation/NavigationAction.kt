/*
 * Lists the navigation requests as a closed set. They are a NavDirections object, a destination id
 * with its own bundle, options and extras, a popup dialog with an optional listener, a deep link
 * string, or a close request.
 */
package navigation

import android.os.Bundle
import com.calbevan.startsolids.R
import dialog.PopupDialogListener
import dialog.PopupDialogModel
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

sealed class NavigationAction {
    data class ToDirection(
        val directions: NavDirections
    ): NavigationAction()
    /**
     * resId defaults to the global tracker action. args and removeCurrent have no defaults and
     * must always be supplied.
     */
    data class ToDirectionId(
        val resId: Int = R.id.action_global_to_tracker,
        val args: Bundle?,
        val navOptions: NavOptions? = null,
        val navigatorExtras: Navigator.Extras? = null,
        val removeCurrent: Boolean
    ): NavigationAction()

    data class Popup(val model: PopupDialogModel, val listener: PopupDialogListener?) : NavigationAction()

    data class ToDeepLink(val deepLink: String) : NavigationAction()
    object Close : NavigationAction()
}
