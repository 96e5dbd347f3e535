/*
 * Describes the navigation action to the custom-food screen, storing its arguments in a map.
 * getArguments copies the map into a Bundle, and the getters, equality, hash and text form read
 * the same entries.
 */
package app.scene.args;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToCustomFoodFragment implements NavDirections {
  public final HashMap arguments = new HashMap();
  public ActionToCustomFoodFragment() {
    // food_key starts out present but null, so the Bundle always carries it even when no key was
    // chosen.
    arguments.put("food_key", null);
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
    if (arguments.containsKey("@string/arg_show_bottom_navigation")) {
      boolean stringArgShowBottomNavigation = (boolean) arguments.get("@string/arg_show_bottom_navigation");
      __result.putBoolean("@string/arg_show_bottom_navigation", stringArgShowBottomNavigation);
    } else {
      // A flag that was never set is written as false, so the receiver can always read it.
      __result.putBoolean("@string/arg_show_bottom_navigation", false);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_to_custom_food_fragment;
  }

  @SuppressWarnings("unchecked")
  public String getFoodKey() {
    return (String) arguments.get("food_key");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    // An absent flag reads as its default, false, as in getArguments.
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
    ActionToCustomFoodFragment that = (ActionToCustomFoodFragment) object;
    // Key presence must match as well as value; otherwise an absent key and a stored null would
    // look equal through the getter.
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
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFoodKey() != null ? getFoodKey().hashCode() : 0);
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    // Example: a null food key and a false flag give 31, then 961, then 961*31 + action id = 29791
    // + id, with int overflow wrapping larger sums.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionToCustomFoodFragment(actionId=" + getActionId() + "){"
        + "foodKey=" + getFoodKey()
        + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }
}
