/*
 * Navigation directions for the recipe-detail action. A required recipe key and two optional
 * display flags sit in a string-keyed map, and getArguments turns them into a Bundle, writing
 * false for any unset flag. The value methods compare, hash and print through the getters, which
 * also read unset flags as false.
 */
package app.ui.food;

import android.os.Bundle;

import com.calbevan.startsolids.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionToRecipeDetailFragment implements NavDirections {
    /**
     * Only recipe_key is put by the constructor. The two flags appear only if a caller writes them
     * into this public map.
     */
    public final HashMap arguments;

    public ActionToRecipeDetailFragment(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Null is rejected here, so a direction built through the constructor starts with a
        // non-null recipe key.
        if (str != null) {
            hashMap.put("recipe_key", str);
        } else {
            throw new IllegalArgumentException("Argument \"recipe_key\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_recipe_detail_fragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("recipe_key")) {
            bundle.putString("recipe_key", (String) this.arguments.get("recipe_key"));
        }
        // Both flag keys are written on every call, as false when they are unset.
        if (this.arguments.containsKey("@string/arg_show_action_bar")) {
            bundle.putBoolean("@string/arg_show_action_bar", ((Boolean) this.arguments.get("@string/arg_show_action_bar")).booleanValue());
        } else {
            bundle.putBoolean("@string/arg_show_action_bar", false);
        }
        if (this.arguments.containsKey("@string/arg_show_bottom_navigation")) {
            bundle.putBoolean("@string/arg_show_bottom_navigation", ((Boolean) this.arguments.get("@string/arg_show_bottom_navigation")).booleanValue());
        } else {
            bundle.putBoolean("@string/arg_show_bottom_navigation", false);
        }
        return bundle;
    }

    public final String getRecipeKey() {
        return (String) this.arguments.get("recipe_key");
    }

    public final boolean getArgShowActionBar() {
        // Absent flags (this one and the next) read as their default, false, as in getArguments.
        return Boolean.TRUE.equals(this.arguments.get("@string/arg_show_action_bar"));
    }

    public final boolean getArgShowBottomNavigation() {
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
        ActionToRecipeDetailFragment actionToRecipeDetailFragment = (ActionToRecipeDetailFragment) obj;
        // For each argument, presence in the map is compared before value. So an unset flag and an
        // explicit false are unequal, although both getters read false.
        if (this.arguments.containsKey("recipe_key") != actionToRecipeDetailFragment.arguments.containsKey("recipe_key")) {
            return false;
        }
        if (getRecipeKey() == null ? actionToRecipeDetailFragment.getRecipeKey() != null : !getRecipeKey().equals(actionToRecipeDetailFragment.getRecipeKey())) {
            return false;
        }
        if (this.arguments.containsKey("@string/arg_show_action_bar") != actionToRecipeDetailFragment.arguments.containsKey("@string/arg_show_action_bar") || getArgShowActionBar() != actionToRecipeDetailFragment.getArgShowActionBar() || this.arguments.containsKey("@string/arg_show_bottom_navigation") != actionToRecipeDetailFragment.arguments.containsKey("@string/arg_show_bottom_navigation") || getArgShowBottomNavigation() != actionToRecipeDetailFragment.getArgShowBottomNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Recipe-key hash, action-bar flag, bottom-navigation flag and action id are folded in
        // with factor 31. With key hash h and both flags false, the result is (h + 31) * 29791
        // plus the action id.
        return (((((((getRecipeKey() != null ? getRecipeKey().hashCode() : 0) + 31) * 31) + (getArgShowActionBar() ? 1 : 0)) * 31) + (getArgShowBottomNavigation() ? 1 : 0)) * 31) + getActionId();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ActionToRecipeDetailFragment(actionId=");
        sb2.append(getActionId());
        sb2.append("){recipeKey=");
        sb2.append(getRecipeKey());
        sb2.append(", StringArgShowActionBar=");
        sb2.append(getArgShowActionBar());
        sb2.append(", StringArgShowBottomNavigation=");
        sb2.append(getArgShowBottomNavigation());
        sb2.append("}");
        return sb2.toString();
    }
}
