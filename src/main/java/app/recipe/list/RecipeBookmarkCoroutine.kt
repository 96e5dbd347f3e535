/*
 * Saves a recipe's favorite flag to the data source, then updates the saved state in the view
 * model and in any visible filtered list. Failures are only logged.
 */
package app.recipe.list

import android.util.Log
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class RecipeBookmarkCoroutine(
    private val viewModel: RecipeListViewModel,
    private val recipeKey: String,
    private val bookmarked: Boolean
) {
    suspend operator fun invoke() {
        try {
            // The data source is written first, so if it throws, the in-memory state stays
            // unchanged.
            viewModel.recipeSourceHolder.source.updateRecipeFavorite(recipeKey, bookmarked)
            RecipeListViewModel.updateSaved(viewModel, recipeKey, bookmarked)
            // Only a non-empty filtered list is rewritten; a null or empty one is left as it is.
            viewModel.filteredRecipes.value?.takeIf { it.isNotEmpty() }?.let {
                viewModel.filteredRecipes.value = RecipeListViewModel.withSaved(recipeKey, it, bookmarked)
            }
        } catch (e: Exception) {
            Log.e("Demoo", "Food Favorite Error ${e.message}")
        }
    }
}
