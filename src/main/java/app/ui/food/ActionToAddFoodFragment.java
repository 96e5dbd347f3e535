/*
 * Navigation directions for the add-food action. The food key and an optional bottom-navigation
 * flag live in a string-keyed map, and getArguments copies them into a Bundle. equals, hashCode
 * and toString all read through the same getters, so they agree on how an absent flag is treated.
 */
package app.ui.food;

import android.os.Bundle;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToAddFoodFragment implements NavDirections {
    /**
     * Keys are the Bundle keys. The constructor fills only food_key, so the flag is present only
     * if a caller writes it into this public map.
     */
    public final HashMap arguments;

    /**
     * A null key is stored as a present entry, so getArguments still emits food_key, with a null
     * value.
     */
    public ActionToAddFoodFragment(String key) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("food_key", key);
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_add_food_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("food_key")) {
            bundle.putString("food_key", (String) this.arguments.get("food_key"));
        }
        // The flag key is written on every call, as false when it is unset.
        if (this.arguments.containsKey("@string/arg_show_bottom_navigation")) {
            bundle.putBoolean("@string/arg_show_bottom_navigation", ((Boolean) this.arguments.get("@string/arg_show_bottom_navigation")).booleanValue());
        } else {
            bundle.putBoolean("@string/arg_show_bottom_navigation", false);
        }
        return bundle;
    }

    public final String getFoodKey() {
        return (String) this.arguments.get("food_key");
    }

    public final boolean getArgShowBottomNavigation() {
        // An absent flag reads as its default, false, as in getArguments.
        return Boolean.TRUE.equals(this.arguments.get("@string/arg_show_bottom_navigation"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionToAddFoodFragment actionToAddFoodFragment = (ActionToAddFoodFragment) obj;
        // Presence is compared before value, so a stored null key and a missing key are unequal
        // even though both getters return null.
        if (this.arguments.containsKey("food_key") != actionToAddFoodFragment.arguments.containsKey("food_key")) {
            return false;
        }
        if (getFoodKey() == null ? actionToAddFoodFragment.getFoodKey() != null : !getFoodKey().equals(actionToAddFoodFragment.getFoodKey())) {
            return false;
        }
        if (this.arguments.containsKey("@string/arg_show_bottom_navigation") != actionToAddFoodFragment.arguments.containsKey("@string/arg_show_bottom_navigation") || getArgShowBottomNavigation() != actionToAddFoodFragment.getArgShowBottomNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Key hash, then flag, then action id, with each step multiplied by 31. With a null key
        // and a false flag this is ((0 + 31) * 31 + 0) * 31 = 29791, plus the action id.
        return (((((getFoodKey() != null ? getFoodKey().hashCode() : 0) + 31) * 31) + (getArgShowBottomNavigation() ? 1 : 0)) * 31) + getActionId();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ActionToAddFoodFragment(actionId=");
        sb2.append(getActionId());
        sb2.append("){foodKey=");
        sb2.append(getFoodKey());
        sb2.append(", StringArgShowBottomNavigation=");
        sb2.append(getArgShowBottomNavigation());
        sb2.append("}");
        return sb2.toString();
    }
}
