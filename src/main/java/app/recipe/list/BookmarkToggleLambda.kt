package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Flips a recipe's bookmark on tap by launching RecipeBookmarkCoroutine in the view model's scope.
 */
class BookmarkToggleLambda(private val viewModel: RecipeListViewModel) : (String, Boolean) -> Unit {
    override fun invoke(recipeKey: String, bookmarked: Boolean) {
        viewModel.viewModelScope.launch {
            // bookmarked is the current state, so it is inverted; for example, false is passed as
            // true and the recipe gets saved.
            RecipeBookmarkCoroutine(viewModel, recipeKey, !bookmarked).invoke()
        }
    }
}
