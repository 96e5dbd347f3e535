/*
 * Describes a navigation request to the recipe detail screen: the constructor stores a required
 * recipe key in a raw map, a() copies the map into a Bundle, and b() supplies the action id that
 * hashCode and toString also use. The two boolean flags have no setter in this class; when absent
 * they read and bundle as false.
 */
package app.recipe.list;

import android.os.Bundle;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import u4.y_2;

/**
 * Navigation action to the recipe detail screen together with its arguments.
 */
public final class ActionToRecipeDetailArgs implements y_2 {
  /**
   * Raw, public map keyed by argument name; any flag entries other code puts here must be
   * Booleans, since a() unboxes them.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionToRecipeDetailArgs(final String recipeKey) {
    // Rejecting null here means recipe_key starts out as a non-null String.
    if (recipeKey == null) {
      throw new IllegalArgumentException("Argument \"recipe_key\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("recipe_key", recipeKey);
  }

  public String getRecipeKey() {
    return (String) this.arguments.get("recipe_key");
  }

  public boolean getStringArgShowActionBar() {
    // Absent flags (this one and the next) read as their default, false, as in a().
    return Boolean.TRUE.equals(this.arguments.get("@string/arg_show_action_bar"));
  }

  public boolean getStringArgShowBottomNavigation() {
    return Boolean.TRUE.equals(this.arguments.get("@string/arg_show_bottom_navigation"));
  }

  @Override
  public Bundle a() {

    final Bundle result = new Bundle();

    if (this.arguments.containsKey("recipe_key")) {

      final String recipeKey = (String) this.arguments.get("recipe_key");
      result.putString("recipe_key", recipeKey);
    }

    if (this.arguments.containsKey("@string/arg_show_action_bar")) {
      // The cast unboxes the stored value, so a non-Boolean entry throws ClassCastException and a
      // null one NullPointerException.
      result.putBoolean("@string/arg_show_action_bar", (boolean) this.arguments.get("@string/arg_show_action_bar"));
    } else {
      // Missing flags are written as false, so the Bundle always holds both flag keys.
      result.putBoolean("@string/arg_show_action_bar", false);
    }

    if (this.arguments.containsKey("@string/arg_show_bottom_navigation")) {
      result.putBoolean("@string/arg_show_bottom_navigation", (boolean) this.arguments.get("@string/arg_show_bottom_navigation"));
    } else {
      result.putBoolean("@string/arg_show_bottom_navigation", false);
    }

    return result;
  }

  @Override
  public int b() {
    return R.id.action_to_recipe_detail_fragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && getClass() == object.getClass()) {

      final ActionToRecipeDetailArgs that = (ActionToRecipeDetailArgs) object;

      // Presence is checked before value, so an absent key and a key mapped to null differ even
      // though both getters return null.
      if (this.arguments.containsKey("recipe_key") != that.arguments.containsKey("recipe_key")) {
        return false;
      }
      if (getRecipeKey() != null ? !getRecipeKey().equals(that.getRecipeKey()) : that.getRecipeKey() != null) {
        return false;
      }
      if (this.arguments.containsKey("@string/arg_show_action_bar") != that.arguments.containsKey("@string/arg_show_action_bar")) {
        return false;
      }
      // The getters map anything but Boolean.TRUE to false, so a stored false and a missing flag
      // only reach this test if presence matched above.
      if (getStringArgShowActionBar() != that.getStringArgShowActionBar()) {
        return false;
      }
      if (this.arguments.containsKey("@string/arg_show_bottom_navigation") != that.arguments.containsKey("@string/arg_show_bottom_navigation")) {
        return false;
      }
      return getStringArgShowBottomNavigation() == that.getStringArgShowBottomNavigation();
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRecipeKey() != null ? getRecipeKey().hashCode() : 0);
    result = 31 * result + (getStringArgShowActionBar() ? 1 : 0);
    result = 31 * result + (getStringArgShowBottomNavigation() ? 1 : 0);
    // Example: key "a" (hash 97) with both flags false goes 1, 128, 3968, 123008, then 3813248
    // plus the action id.
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    return "ActionToRecipeDetailFragment(actionId=" + b() + "){"
        + "recipeKey=" + getRecipeKey()
        + ", StringArgShowActionBar=" + getStringArgShowActionBar()
        + ", StringArgShowBottomNavigation=" + getStringArgShowBottomNavigation()
        + "}";
  }
}
