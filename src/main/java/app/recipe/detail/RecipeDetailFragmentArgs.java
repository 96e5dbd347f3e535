/*
 * Holds the recipe detail screen's navigation arguments in an untyped HashMap keyed by argument
 * name. fromBundle fills the map from a Bundle, demanding a non-null recipe_key string and
 * defaulting the two boolean flags to false. The getters cast entries back to their types, and
 * equals, hashCode and toString are all built on those getters.
 */
package app.recipe.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class RecipeDetailFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Raw map from argument name to value; fromBundle always puts all three keys, which the getters
   * rely on because they cast without checking.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static RecipeDetailFragmentArgs fromBundle(Bundle bundle) {
    RecipeDetailFragmentArgs __result = new RecipeDetailFragmentArgs();
    // Points the bundle at this class's loader before any values are read from it.
    bundle.setClassLoader(RecipeDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recipe_key")) {
      String recipeKey;
      recipeKey = bundle.getString("recipe_key");
      // A present key mapped to null is rejected just like a missing one, so getRecipeKey never
      // returns null on an instance from fromBundle.
      if (recipeKey == null) {
        throw new IllegalArgumentException("Argument \"recipe_key\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("recipe_key", recipeKey);
    } else {
      throw new IllegalArgumentException("Required argument \"recipe_key\" is missing and does not have an android:defaultValue");
    }
    // The key is the literal text as written; if it is absent the flag defaults to false, so a
    // bundle holding only recipe_key "abc" yields recipe_key=abc with both flags false.
    if (bundle.containsKey("@string/arg_show_action_bar")) {
      boolean StringArgShowActionBar;
      StringArgShowActionBar = bundle.getBoolean("@string/arg_show_action_bar");
      __result.values.put("@string/arg_show_action_bar", StringArgShowActionBar);
    } else {
      __result.values.put("@string/arg_show_action_bar", false);
    }
    if (bundle.containsKey("@string/arg_show_bottom_navigation")) {
      boolean StringArgShowBottomNavigation;
      StringArgShowBottomNavigation = bundle.getBoolean("@string/arg_show_bottom_navigation");
      __result.values.put("@string/arg_show_bottom_navigation", StringArgShowBottomNavigation);
    } else {
      __result.values.put("@string/arg_show_bottom_navigation", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRecipeKey() {
    return (String) values.get("recipe_key");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowActionBar() {
    // The cast unboxes the stored Boolean, so a missing entry throws NullPointerException here.
    return (boolean) values.get("@string/arg_show_action_bar");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNavigation() {
    return (boolean) values.get("@string/arg_show_bottom_navigation");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RecipeDetailFragmentArgs that = (RecipeDetailFragmentArgs) object;
    if (values.containsKey("recipe_key") != that.values.containsKey("recipe_key")) {
      return false;
    }
    if (getRecipeKey() != null ? !getRecipeKey().equals(that.getRecipeKey()) : that.getRecipeKey() != null) {
      return false;
    }
    if (values.containsKey("@string/arg_show_action_bar") != that.values.containsKey("@string/arg_show_action_bar")) {
      return false;
    }
    if (getShowActionBar() != that.getShowActionBar()) {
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
  public int hashCode() {
    int result = 1;
    // Example: key "a" (hash 97), action bar true and bottom navigation false give 31+97=128, then
    // 128*31+1=3969, then 3969*31=123039.
    result = 31 * result + (getRecipeKey() != null ? getRecipeKey().hashCode() : 0);
    result = 31 * result + (getShowActionBar() ? 1 : 0);
    result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecipeDetailFragmentArgs{"
        + "recipeKey=" + getRecipeKey()
        + ", StringArgShowActionBar=" + getShowActionBar()
        + ", StringArgShowBottomNavigation=" + getShowBottomNavigation()
        + "}";
  }
}
