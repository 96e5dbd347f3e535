/*
 * Turns a bookmark tap into a coroutine in the view model's scope, so the suspend update runs
 * without blocking the caller and is cancelled with the view model.
 */
package app.recipe.detail

import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel
import kotlinx.coroutines.launch

class BookmarkToggleHandler(
    private val viewModel: RecipeDetailViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, bookmarked: Boolean) {
        viewModel.viewModelScope.launch {
            BookmarkCoroutine(viewModel, recipeKey, bookmarked).run()
        }
    }
}
