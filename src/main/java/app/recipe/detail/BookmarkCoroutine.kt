/*
 * Persists a recipe's bookmark flag through the view model's recipe source, then mirrors it into
 * the displayed recipe state when the keys match.
 */
package app.recipe.detail

import android.util.Log
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel

class BookmarkCoroutine(
    private val viewModel: RecipeDetailViewModel,
    private val recipeKey: String,
    private val bookmarked: Boolean
) {
    suspend fun run() {
        // A throwing update skips the state change, so the screen keeps its old flag.
        try {
            viewModel.recipeSourceHolder.source.updateRecipeFavorite(recipeKey, bookmarked)
            // Update state if this recipe is currently shown
            if (viewModel.recipeState.value?.recipeKey == recipeKey) {
                viewModel.recipeState.value = viewModel.recipeState.value?.copy(
                    saved = bookmarked
                )
            }
        } catch (e: Exception) {
            Log.e("Demoo", "Food Favorite Error ${e.message}")
        }
    }
}
