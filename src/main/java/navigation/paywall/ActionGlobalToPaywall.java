/*
 * Describes the global navigation action to the paywall, carrying one optional bottom-navigation
 * flag. The flag is held in a map and written to a bundle on demand. An absent flag is written and
 * read as false. equals still tells a flag that was never set apart from one set to false.
 */
package navigation.paywall;

import android.os.Bundle;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("unchecked")
public final class ActionGlobalToPaywall implements NavDirections {
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public final HashMap arguments = new HashMap();

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __outResult = new Bundle();
        if (arguments.containsKey("@string/arg_show_bottom_navigation")) {
            // The cast unboxes, so a null stored under the key would throw NullPointerException.
            boolean _tmpShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");
            __outResult.putBoolean("@string/arg_show_bottom_navigation", _tmpShowBottomNavigation);
        } else {
            __outResult.putBoolean("@string/arg_show_bottom_navigation", false);
        }
        return __outResult;
    }

    @Override
    public final int getActionId() {
        // Fixed resource id of this action. It is also mixed into hashCode.
        return R.id.action_global_to_paywall;
    }

    public final boolean getShowBottomNavigation() {
        // An absent flag reads as its default, false, as in getArguments.
        return Boolean.TRUE.equals(arguments.get("@string/arg_show_bottom_navigation"));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionGlobalToPaywall that = (ActionGlobalToPaywall) object;
        // Presence is compared first, so an unset flag and an explicit false are unequal even
        // though both read as false.
        if (arguments.containsKey("@string/arg_show_bottom_navigation") != that.arguments.containsKey("@string/arg_show_bottom_navigation")) {
            return false;
        }
        if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Example: flag false gives 31*1+0=31, then 31*31 plus the action id, which is 961 plus
        // the id.
        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionGlobalToPaywall(actionId=" + getActionId() + "){"
                + "StringArgShowBottomNavigation=" + getShowBottomNavigation()
                + "}";
    }
}
