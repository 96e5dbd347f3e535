package navigation

import android.os.Bundle
import com.calbevan.startsolids.R
import popup.PopupListener
import popup.PopupModel
import routing.Directions
import routing.RouteNavigator
import routing.RouteOptions

sealed class NavigationAction {
    data class ToDirection(
        val directions: Directions
    ): NavigationAction()
    /**
     * resId defaults to the global tracker action, while args and removeCurrent have no default
     * and must always be given.
     */
    data class ToDirectionId(
        val resId: Int = R.id.action_global_to_tracker,
        val args: Bundle?,
        val navOptions: RouteOptions? = null,
        val navigatorExtras: RouteNavigator.TransitionExtras? = null,
        val removeCurrent: Boolean
    ): NavigationAction()

    data class Popup(val model: PopupModel, val listener: PopupListener?) : NavigationAction()

    data class ToDeepLink(val deepLink: String) : NavigationAction()
    /**
     * A single shared instance carrying no data.
     */
    object Close : NavigationAction()
}
