/*
 * Describes one navigation move to the add-food screen as a map of named arguments, a food_key
 * string and a show-bottom-navigation flag, which getArguments turns into a Bundle when the move
 * runs. The getters, equals, hashCode and toString read the same map, so whatever is put in it is
 * seen by all of them.
 */
package app.ui.nav;

import android.os.Bundle;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action to the add-food screen: getArguments() builds the argument Bundle and getActionId() returns the
 * action id.
 */
public final class ActionToAddFoodFragment implements NavDirections {

    /**
     * Raw key-to-value store behind every method; it is public and mutable, and any value put
     * under the flag key must be a non-null Boolean or the unboxing cast in getArguments throws.
     */
    public final HashMap arguments = new HashMap();

    public ActionToAddFoodFragment() {

        // The key is present from the start with a null value, so getArguments() always writes food_key,
        // possibly as a null string.
        arguments.put("food_key", null);

    }



    @Override

    public final Bundle getArguments() {

        Bundle __result = new Bundle();

        if (arguments.containsKey("food_key")) {

            __result.putString("food_key", (String) arguments.get("food_key"));

        }

        // The flag is written whether or not it was set, falling back to false, so a receiver
        // always finds it; the !true test never holds, so the right-hand operand is always chosen.
        if (arguments.containsKey("@string/arg_show_bottom_navigation")) {

            boolean stringArgShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");

            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : stringArgShowBottomNavigation);

        } else {

            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : false);

        }

        return __result;

    }



    @Override

    public final int getActionId() {

        return R.id.action_to_add_food_fragment;

    }



    public final String getFoodKey() {

        return (String) arguments.get("food_key");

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

        ActionToAddFoodFragment that = (ActionToAddFoodFragment) object;

        // Presence is compared before the value, so an instance whose food_key was removed differs
        // from one holding null, although getFoodKey returns null for both.
        if (arguments.containsKey("food_key") != that.arguments.containsKey("food_key")) {

            return false;
        }

        if (getFoodKey() != null ? !getFoodKey().equals(that.getFoodKey()) : that.getFoodKey() != null) {

            return false;

        }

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

        // Hashes the values and the action id but not key presence; with a null key and a false
        // flag the running result is 31*(31*1+0)+0 = 961, and the method returns 961*31 plus the
        // action id.
        result = 31 * result + (getFoodKey() != null ? getFoodKey().hashCode() : 0);

        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);

        result = 31 * result + getActionId();

        return result;
    }



    @Override

    public final String toString() {

        return "ActionToAddFoodFragment(actionId=" + getActionId() + "){"

                + "foodKey=" + getFoodKey()

                + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()

                + "}";
    }
}
