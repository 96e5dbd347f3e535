/*
 * Describes navigation to the update-poop destination. The constructor puts the event in the
 * arguments map, and getArguments copies that map into a fresh Bundle for the navigator. The
 * getters, equals, hashCode and toString all read the same map. Alongside the event, the map may
 * hold a show-bottom-navigation flag, which reads as false whenever it is absent.
 */
package app.ui.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.calbevan.startsolids.R;
import com.calbevan.startsolids.data.model.PoopEvent;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action to the update-poop screen; it carries the PoopEvent being edited.
 */
public final class ActionToUpdatePoopFragment implements NavDirections {

    /**
     * Raw map from argument key to value; each typed getter casts its value back out.
     */
    public final HashMap arguments = new HashMap();



    public ActionToUpdatePoopFragment(PoopEvent poopEvent) {

        // The key is stored even for a null event, so getArguments() always writes poop_event.
        this.arguments.put("poop_event", poopEvent);

    }



    @Override

    public final Bundle getArguments() {

        // A new Bundle per call, so adding keys to it leaves the arguments map unchanged.
        Bundle __result = new Bundle();

        if (arguments.containsKey("poop_event")) {

            PoopEvent poopEvent = (PoopEvent) arguments.get("poop_event");

            // A null event goes through putParcelable because casting null needs no type.
            // Otherwise Parcelable is tried before Serializable.
            if (Parcelable.class.isAssignableFrom(PoopEvent.class) || poopEvent == null) {

                // Class.cast(null) returns null, so a null event becomes a null Parcelable entry.
                __result.putParcelable("poop_event", (Parcelable) Parcelable.class.cast(poopEvent));

            } else if (Serializable.class.isAssignableFrom(PoopEvent.class)) {

                __result.putSerializable("poop_event", (Serializable) Serializable.class.cast(poopEvent));

            } else {

                // The check is on the class, not the instance, so every non-null event fails here
                // alike if PoopEvent implements neither interface.
                throw new UnsupportedOperationException(PoopEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

            }
        }

        // The flag is always written to the Bundle; when it was never set, the destination reads
        // false.
        if (arguments.containsKey("@string/arg_show_bottom_navigation")) {

            // Unboxing throws a NullPointerException if the key holds null.
            boolean stringArgShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");

            // !true is false, so the stored value is always the one written.
            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : stringArgShowBottomNavigation);

        } else {

            // Both branches are false.
            __result.putBoolean("@string/arg_show_bottom_navigation", !true ? false : false);

        }

        return __result;

    }



    @Override

    public final int getActionId() {

        // This id also feeds hashCode and toString.
        return R.id.action_to_update_poop_fragment;

    }



    public final PoopEvent getPoopEvent() {

        // Null both when the key is absent and when it holds a null event.
        return (PoopEvent) arguments.get("poop_event");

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

        // The class is final, so comparing classes amounts to an instanceof check.
        if (object == null || getClass() != object.getClass()) {

            return false;

        }

        ActionToUpdatePoopFragment that = (ActionToUpdatePoopFragment) object;

        // A key holding null differs from an absent key, so presence is compared before the
        // values.
        if (arguments.containsKey("poop_event") != that.arguments.containsKey("poop_event")) {

            return false;

        }

        // Uses PoopEvent.equals, and two null events count as equal.
        if (getPoopEvent() != null ? !getPoopEvent().equals(that.getPoopEvent()) : that.getPoopEvent() != null) {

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

        // Combines the same values that equals compares, so equal actions get equal hashes.
        int result = 1;

        result = 31 * result + (getPoopEvent() != null ? getPoopEvent().hashCode() : 0);

        // Take a null event, a false flag and action id a: the result goes from 1 to 31, then 961,
        // then 29791 + a.
        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);

        // The action id is part of the hash, so actions to different destinations hash apart.
        result = 31 * result + getActionId();

        return result;
    }



    @Override

    public final String toString() {

        // Reads through the getters, so an absent flag prints as false.
        return "ActionToUpdatePoopFragment(actionId=" + getActionId() + "){"

                + "poopEvent=" + getPoopEvent()

                + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()

                + "}";
    }
}
