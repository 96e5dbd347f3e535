/*
 * Handles a tap on a recipe tile. When access is allowed, it opens the recipe detail at once;
 * otherwise it asks RevenueCat for customer info and leaves the outcome to SubscriptionCheckLambda
 * or PurchaseErrorLambda.
 */
package app.recipe.list

import billing.CustomerInfoCallback
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import com.revenuecat.purchases.Purchases
import app.ui.food.ActionToRecipeDetailFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BookmarkTapLambda(private val viewModel: RecipeListViewModel) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, bookmarked: Boolean) {
        // Access is allowed when remote config marks recipes free, when the user is premium
        // (loaded comes from FetchRecipeListCoroutine), or when the recipe is already bookmarked.
        if (FirebaseRemoteConfig.getInstance().getBoolean("is_recipes_free") || viewModel.loaded || bookmarked) {
            viewModel.postState(ActionToRecipeDetailFragment(recipeKey))
        } else {
            Purchases.sharedInstance.getCustomerInfo(
                CustomerInfoCallback(
                    SubscriptionCheckLambda(viewModel, recipeKey),
                    PurchaseErrorLambda(viewModel)
                )
            )
        }
    }
}
