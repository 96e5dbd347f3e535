/*
 * Reads the update-sleep screen's arguments out of a Bundle into a map and exposes them through
 * getters. fromBundle is the way in: it rejects a missing or null sleep_event and fills the
 * show-bottom-navigation flag with false when absent, so instances it returns always hold both
 * keys.
 */
package app.ui.sleep;

import android.os.Bundle;
import android.os.Parcelable;

import com.calbevan.startsolids.data.model.SleepEvent;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class UpdateSleepFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();



    public UpdateSleepFragmentArgs() {

    }



    public static UpdateSleepFragmentArgs fromBundle(Bundle bundle) {

        UpdateSleepFragmentArgs __result = new UpdateSleepFragmentArgs();

        // Sets this class's loader on the Bundle before reading, so a parcelled or serialized
        // SleepEvent can be rebuilt as the app's class.
        bundle.setClassLoader(UpdateSleepFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("sleep_event")) {

            // Checks the declared SleepEvent type, once per call, before any value is read.
            if (!Parcelable.class.isAssignableFrom(SleepEvent.class)

                    && !Serializable.class.isAssignableFrom(SleepEvent.class)) {

                throw new UnsupportedOperationException(SleepEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

            }

            // A value of another type under this key throws ClassCastException here.
            SleepEvent sleepEvent = (SleepEvent) bundle.get("sleep_event");

            if (sleepEvent == null) {

                throw new IllegalArgumentException("Argument \"sleep_event\" is marked as non-null but was passed a null value.");

            }

            __result.arguments.put("sleep_event", sleepEvent);

        } else {

            // No default exists for the event, so an absent key is an error rather than a null
            // entry.
            throw new IllegalArgumentException("Required argument \"sleep_event\" is missing and does not have an android:defaultValue");

        }

        if (bundle.containsKey("@string/arg_show_bottom_navigation")) {

            boolean stringArgShowBottomNavigation = bundle.getBoolean("@string/arg_show_bottom_navigation");

            __result.arguments.put("@string/arg_show_bottom_navigation", stringArgShowBottomNavigation);

        } else {

            // Boxed false is stored so the getter's unboxing always finds a value.
            __result.arguments.put("@string/arg_show_bottom_navigation", false);

        }

        return __result;

    }



    /**

     * Gets sleep event.

     */

    public final SleepEvent getSleepEvent() {

        return (SleepEvent) arguments.get("sleep_event");

    }



    /**

     * Gets show bottom navigation.

     */

    public final boolean getShowBottomNavigation() {

        // Unboxes the stored flag; a map from the no-argument constructor has no entry, so this
        // throws NullPointerException unless fromBundle built the object.
        return (boolean) arguments.get("@string/arg_show_bottom_navigation");

    }



    @Override

    public final boolean equals(Object object) {

        if (this == object) {

            return true;

        }

        if (object == null || getClass() != object.getClass()) {

            return false;

        }

        UpdateSleepFragmentArgs that = (UpdateSleepFragmentArgs) object;

        if (arguments.containsKey("sleep_event") != that.arguments.containsKey("sleep_event")) {

            return false;

        }

        if (getSleepEvent() != null ? !getSleepEvent().equals(that.getSleepEvent()) : that.getSleepEvent() != null) {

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

        // Unlike the two direction classes, no action id is mixed in; a null event with the flag
        // true hashes to 31*(31*1+0)+1 = 962.
        result = 31 * result + (getSleepEvent() != null ? getSleepEvent().hashCode() : 0);

        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);

        return result;
    }



    @Override

    public final String toString() {

        return "UpdateSleepFragmentArgs{"

                + "sleepEvent=" + getSleepEvent()

                + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()

                + "}";
    }
}
