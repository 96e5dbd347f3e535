/*
 * Receives the result of the subscription check started by BookmarkTapLambda. It opens the recipe
 * detail when the subscription is active and shows the default state otherwise.
 */
package app.recipe.list

import app.ui.food.ActionToRecipeDetailFragment
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class SubscriptionCheckLambda(private val viewModel: RecipeListViewModel, private val recipeKey: String) : (Boolean) -> Unit {
    override fun invoke(isActive: Boolean) {
        if (isActive) {
            viewModel.postState(ActionToRecipeDetailFragment(recipeKey))
        } else {
            viewModel.showDefaultState()
        }
    }
}
