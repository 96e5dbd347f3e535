/*
 * Reads the arguments a food-detail destination receives. fromBundle checks the required food key
 * and fills both display flags, using false when a flag key is missing. The getters, equality,
 * hash and text form then all read that map. The flag getters unbox the stored value, so they
 * expect an instance produced by fromBundle.
 */
package app.ui.food;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FoodDetailFragmentArgs implements NavArgs {
    /**
     * Starts empty. A successful fromBundle leaves it holding all three keys.
     */
    public final HashMap arguments = new HashMap();

    public static FoodDetailFragmentArgs fromBundle(Bundle bundle) {
        FoodDetailFragmentArgs foodDetailFragmentArgs = new FoodDetailFragmentArgs();
        // Set before any read, so that values unmarshalled from the Bundle resolve their classes
        // through this class's loader.
        bundle.setClassLoader(FoodDetailFragmentArgs.class.getClassLoader());
        // There are two failure cases, each throwing IllegalArgumentException with its own
        // message: a missing food_key, and a food_key mapped to null.
        if (bundle.containsKey("food_key")) {
            String string = bundle.getString("food_key");
            if (string != null) {
                foodDetailFragmentArgs.arguments.put("food_key", string);
                // A missing flag becomes Boolean.FALSE. For example, a Bundle holding only
                // food_key yields false for both flags.
                foodDetailFragmentArgs.arguments.put("@string/arg_show_action_bar", bundle.containsKey("@string/arg_show_action_bar") ? Boolean.valueOf(bundle.getBoolean("@string/arg_show_action_bar")) : Boolean.FALSE);
                foodDetailFragmentArgs.arguments.put("@string/arg_show_bottom_navigation", bundle.containsKey("@string/arg_show_bottom_navigation") ? Boolean.valueOf(bundle.getBoolean("@string/arg_show_bottom_navigation")) : Boolean.FALSE);
                return foodDetailFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"food_key\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"food_key\" is missing and does not have an android:defaultValue");
    }

    public final String getFoodKey() {
        return (String) this.arguments.get("food_key");
    }

    public final boolean getArgShowActionBar() {
        // This needs the entry that fromBundle puts. Without it, the unboxing throws
        // NullPointerException.
        return ((Boolean) this.arguments.get("@string/arg_show_action_bar")).booleanValue();
    }

    public final boolean getArgShowBottomNavigation() {
        return ((Boolean) this.arguments.get("@string/arg_show_bottom_navigation")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FoodDetailFragmentArgs foodDetailFragmentArgs = (FoodDetailFragmentArgs) obj;
        if (this.arguments.containsKey("food_key") != foodDetailFragmentArgs.arguments.containsKey("food_key")) {
            return false;
        }
        if (getFoodKey() == null ? foodDetailFragmentArgs.getFoodKey() != null : !getFoodKey().equals(foodDetailFragmentArgs.getFoodKey())) {
            return false;
        }
        if (this.arguments.containsKey("@string/arg_show_action_bar") != foodDetailFragmentArgs.arguments.containsKey("@string/arg_show_action_bar") || getArgShowActionBar() != foodDetailFragmentArgs.getArgShowActionBar() || this.arguments.containsKey("@string/arg_show_bottom_navigation") != foodDetailFragmentArgs.arguments.containsKey("@string/arg_show_bottom_navigation") || getArgShowBottomNavigation() != foodDetailFragmentArgs.getArgShowBottomNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike the direction classes, there is no action-id term. Key hash h with the action bar
        // true and bottom navigation false gives ((h + 31) * 31 + 1) * 31.
        return (((((getFoodKey() != null ? getFoodKey().hashCode() : 0) + 31) * 31) + (getArgShowActionBar() ? 1 : 0)) * 31) + (getArgShowBottomNavigation() ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FoodDetailFragmentArgs{foodKey=");
        sb2.append(getFoodKey());
        sb2.append(", StringArgShowActionBar=");
        sb2.append(getArgShowActionBar());
        sb2.append(", StringArgShowBottomNavigation=");
        sb2.append(getArgShowBottomNavigation());
        sb2.append("}");
        return sb2.toString();
    }
}
