/*
 * Composes the recipe detail screen from the view model's recipe state, wiring bookmark taps to
 * the toggle handler and back clicks to navigation.
 */
package app.recipe.detail

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailFragment
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel
import foodsearch.ui.recipeDetailScreen

class RecipeDetailContent(
    private val viewModel: RecipeDetailViewModel,
    private val fragment: RecipeDetailFragment
) {
    @Composable
    fun Content() {
        // A null state draws nothing.
        viewModel.recipeState.value?.let { recipe ->
            recipeDetailScreen(
                state = recipe,
                onBookMark = BookmarkToggleHandler(viewModel),
                onBackClicked = NavigateBackAction(fragment)
            )
        }
    }
}
