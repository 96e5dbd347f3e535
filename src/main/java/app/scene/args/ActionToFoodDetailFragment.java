/*
 * Describes the navigation action to the food detail screen: a required food key plus two display
 * flags, held in a map. getArguments writes the key and both flags into a Bundle, defaulting
 * missing flags to false, and equality, hashing and text form all read the same map.
 */
package app.scene.args;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToFoodDetailFragment implements NavDirections {
  public final HashMap arguments = new HashMap();
  @SuppressWarnings("unchecked")
  public ActionToFoodDetailFragment(String foodKey) {
    // A null key is rejected here, so the map holds a non-null string unless the public map is
    // changed afterwards.
    if (foodKey == null) {
      throw new IllegalArgumentException("Argument \"food_key\" is marked as non-null but was passed a null value.");
    }
    arguments.put("food_key", foodKey);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("food_key")) {
      String foodKey = (String) arguments.get("food_key");
      __result.putString("food_key", foodKey);
    }
    if (arguments.containsKey("@string/arg_show_action_bar")) {
      boolean stringArgShowActionBar = (boolean) arguments.get("@string/arg_show_action_bar");
      __result.putBoolean("@string/arg_show_action_bar", stringArgShowActionBar);
    } else {
      // Both flags are written even when absent, each defaulting to false, so the Bundle always
      // has three entries.
      __result.putBoolean("@string/arg_show_action_bar", false);
    }
    if (arguments.containsKey("@string/arg_show_bottom_navigation")) {
      boolean stringArgShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");
      __result.putBoolean("@string/arg_show_bottom_navigation", stringArgShowBottomNavigation);
    } else {
      __result.putBoolean("@string/arg_show_bottom_navigation", false);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_to_food_detail_fragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFoodKey() {
    return (String) arguments.get("food_key");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowActionBar() {
    // Absent flags (this one and the next) read as their default, false, as in getArguments.
    return Boolean.TRUE.equals(arguments.get("@string/arg_show_action_bar"));
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    return Boolean.TRUE.equals(arguments.get("@string/arg_show_bottom_navigation"));
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionToFoodDetailFragment that = (ActionToFoodDetailFragment) object;
    // Presence is checked first because getters cannot tell a missing entry from a null or false
    // one.
    if (arguments.containsKey("food_key") != that.arguments.containsKey("food_key")) {
      return false;
    }
    if (getFoodKey() != null ? !getFoodKey().equals(that.getFoodKey()) : that.getFoodKey() != null) {
      return false;
    }
    if (arguments.containsKey("@string/arg_show_action_bar") != that.arguments.containsKey("@string/arg_show_action_bar")) {
      return false;
    }
    // Flags compare by getter value, so a stored false equals an absent entry here; the presence
    // check just above is what keeps those two cases apart.
    if (getShowActionBar() != that.getShowActionBar()) {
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
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFoodKey() != null ? getFoodKey().hashCode() : 0);
    result = 31 * result + (getShowActionBar() ? 1 : 0);
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    result = 31 * result + getActionId();
    // With key hash h and both flags false: 31+h, then 31*(31+h), then 961*(31+h), then
    // 29791*(31+h) + action id, wrapping on int overflow.
    return result;
  }

  @Override
  public String toString() {
    return "ActionToFoodDetailFragment(actionId=" + getActionId() + "){"
        + "foodKey=" + getFoodKey()
        + ", StringArgShowActionBar=" + getShowActionBar()
        + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }
}
