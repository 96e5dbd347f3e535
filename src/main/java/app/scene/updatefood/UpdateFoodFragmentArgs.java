/*
 * Reads and holds the update-food screen's navigation arguments: a required non-null food event
 * and a bottom-navigation flag that defaults to false. fromBundle validates the bundle and fills a
 * key-to-value map. The getters, equals, hashCode and toString all read from that map.
 */
package app.scene.updatefood;

import android.os.Bundle;
import android.os.Parcelable;

import com.calbevan.startsolids.data.model.FoodEvent;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("unchecked")
public final class UpdateFoodFragmentArgs implements NavArgs {
    /**
     * Keyed by the bundle's own strings. After fromBundle, both keys are always present.
     */
    public final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    public static UpdateFoodFragmentArgs fromBundle(Bundle bundle) {
        UpdateFoodFragmentArgs __result = new UpdateFoodFragmentArgs();
        // The class loader must be set before get, so the bundle can unparcel FoodEvent.
        bundle.setClassLoader(UpdateFoodFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("food_event")) {
            FoodEvent _tmpFoodEvent;
            // Checks FoodEvent's type at runtime. If it is neither Parcelable nor Serializable,
            // reading fails with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(FoodEvent.class) || Serializable.class.isAssignableFrom(FoodEvent.class)) {
                _tmpFoodEvent = (FoodEvent) bundle.get("food_event");
            } else {
                throw new UnsupportedOperationException(FoodEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected, as a missing key is below.
            if (_tmpFoodEvent == null) {
                throw new IllegalArgumentException("Argument \"food_event\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("food_event", _tmpFoodEvent);
        } else {
            throw new IllegalArgumentException("Required argument \"food_event\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("@string/arg_show_bottom_navigation")) {
            boolean _tmpShowBottomNavigation;
            _tmpShowBottomNavigation = bundle.getBoolean("@string/arg_show_bottom_navigation");
            __result.values.put("@string/arg_show_bottom_navigation", _tmpShowBottomNavigation);
        } else {
            // A missing flag is stored as false, so the getter never unboxes an absent value on a
            // bundle-built instance.
            __result.values.put("@string/arg_show_bottom_navigation", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public final FoodEvent getFoodEvent() {
        return (FoodEvent) values.get("food_event");
    }

    @SuppressWarnings("unchecked")
    public final boolean getShowBottomNavigation() {
        // Needs the flag entry that fromBundle always stores. Without it, unboxing throws
        // NullPointerException.
        return (boolean) values.get("@string/arg_show_bottom_navigation");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpdateFoodFragmentArgs that = (UpdateFoodFragmentArgs) object;
        // Key presence is compared before values, so an absent key never matches a stored one.
        if (values.containsKey("food_event") != that.values.containsKey("food_event")) {
            return false;
        }
        if (getFoodEvent() != null ? !getFoodEvent().equals(that.getFoodEvent()) : that.getFoodEvent() != null) {
            return false;
        }
        if (values.containsKey("@string/arg_show_bottom_navigation") != that.values.containsKey("@string/arg_show_bottom_navigation")) {
            return false;
        }
        if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a null food event with the flag true gives 31*1+0=31, then 31*31+1=962.
        int result = 1;
        result = 31 * result + (getFoodEvent() != null ? getFoodEvent().hashCode() : 0);
        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateFoodFragmentArgs{"
                + "foodEvent=" + getFoodEvent()
                + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()
                + "}";
    }
}
