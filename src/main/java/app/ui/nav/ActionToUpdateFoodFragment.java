/*
 * Describes a navigation move to the update-food screen that carries one FoodEvent and a
 * show-bottom-navigation flag. The constructor stores the event in a shared argument map;
 * getArguments copies it into a Bundle as a Parcelable or Serializable, and equality, hashing and
 * the text form read the same map.
 */
package app.ui.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.calbevan.startsolids.R;
import com.calbevan.startsolids.data.model.FoodEvent;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToUpdateFoodFragment implements NavDirections {

    /**
     * Argument map read by every method; the constructor always fills food_event, even with null.
     */
    public final HashMap arguments = new HashMap();



    public ActionToUpdateFoodFragment(FoodEvent foodEvent) {

        this.arguments.put("food_event", foodEvent);

    }



    @Override

    public final Bundle getArguments() {

        Bundle __result = new Bundle();

        if (arguments.containsKey("food_event")) {

            FoodEvent foodEvent = (FoodEvent) arguments.get("food_event");

            // The branch is chosen by the declared FoodEvent type, not by the object at hand; a
            // null event also takes the Parcelable path, so putParcelable stores null and the cast
            // cannot fail.
            if (Parcelable.class.isAssignableFrom(FoodEvent.class) || foodEvent == null) {

                __result.putParcelable("food_event", (Parcelable) Parcelable.class.cast(foodEvent));

            } else if (Serializable.class.isAssignableFrom(FoodEvent.class)) {

                // Reached only when FoodEvent is not Parcelable but is Serializable.
                __result.putSerializable("food_event", (Serializable) Serializable.class.cast(foodEvent));

            } else {

                // Thrown when FoodEvent is neither, and only for a non-null event, since null
                // already went down the first branch.
                throw new UnsupportedOperationException(FoodEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

            }
        }

        if (arguments.containsKey("@string/arg_show_bottom_navigation")) {

            boolean stringArgShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");

            // Same fallback rule as for adding food: the flag is always present in the Bundle,
            // false unless set in the map.
            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : stringArgShowBottomNavigation);

        } else {

            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : false);

        }

        return __result;

    }



    @Override

    public final int getActionId() {

        return R.id.action_to_update_food_fragment;

    }



    public final FoodEvent getFoodEvent() {

        return (FoodEvent) arguments.get("food_event");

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

        ActionToUpdateFoodFragment that = (ActionToUpdateFoodFragment) object;

        if (arguments.containsKey("food_event") != that.arguments.containsKey("food_event")) {

            return false;

        }

        // Events are compared with FoodEvent.equals, so two moves carrying equal but distinct
        // event objects are equal.
        if (getFoodEvent() != null ? !getFoodEvent().equals(that.getFoodEvent()) : that.getFoodEvent() != null) {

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

        // Combines the event hash, the flag as 1 or 0 and the action id; a null event with the
        // flag set gives 31*(31*1+0)+1 = 962, and the method returns 962*31 plus the action id.
        result = 31 * result + (getFoodEvent() != null ? getFoodEvent().hashCode() : 0);

        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);

        result = 31 * result + getActionId();

        return result;
    }



    @Override

    public final String toString() {

        return "ActionToUpdateFoodFragment(actionId=" + getActionId() + "){"

                + "foodEvent=" + getFoodEvent()

                + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()

                + "}";
    }
}
