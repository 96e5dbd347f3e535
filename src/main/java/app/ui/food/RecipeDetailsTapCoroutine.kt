/*
 * Refreshes the view model's premium flag from the stored user, then opens the recipe for one
 * food.
 */
package app.ui.food

import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class RecipeDetailsTapCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        try {
            val user =
                viewModel.dependencyHolder.dataSource.getUser()

            // If getUser throws, hasPurchased keeps its earlier value.
            viewModel.hasPurchased = user.isPremiumUser
            viewModel.openRecipe(foodId)
        } catch (e: Exception) {
            // Navigate anyway when the user could not be loaded
            viewModel.openRecipe(foodId)
        }
    }
}
