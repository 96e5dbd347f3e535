/*
 * Loads one recipe's detail through the view model's repository, passing the application object,
 * and stores it in the recipe state the detail screen reads.
 */
package app.recipe.detail

import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel

class FetchRecipeDetailCoroutine(
    private val viewModel: RecipeDetailViewModel,
    private val recipeKey: String
) {
    suspend fun run() {
        // Any exception leaves the state at its prior value.
        try {
            viewModel.recipeState.value = viewModel.getApplication<SafelyApp>()
                .let {
                    viewModel.recipeRepository.loadRecipeDetail(it, recipeKey)
                }
        } catch (e: Exception) {
            e.message
        }
    }
}
