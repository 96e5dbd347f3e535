/*
 * Builds the recipe list screen from view model state: an error dialog when errorMessage is set,
 * otherwise the recipe grid once a list has loaded. Each user action is wired to a small handler
 * object that writes back into the view model. Search and the favorites toggle both write
 * filteredRecipes, so the latest of the two decides what the grid shows.
 */
package app.recipe.list

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.recipe.list.RecipeListFragment
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import dialog.ErrorDialog
import foodsearch.ui.RecipeGrid

class RecipeListScreenLambda(private val viewModel: RecipeListViewModel, private val fragment: RecipeListFragment) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier) {
            // The error takes priority: while a message is set the grid is hidden, and both dialog
            // buttons clear the message, with confirm also refetching.
            val error = viewModel.errorMessage.value
            if (error != null) {
                // requireContext throws if the fragment is not attached when this composes.
                ErrorDialog(
                    message = error,
                    confirmTitle = fragment.requireContext().getString(R.string.food_search_connection_error_try_again),
                    onConfirm = ClearErrorAndRefetchLambda(viewModel),
                    onDismiss = ClearErrorLambda(viewModel)
                )
            } else {
                // Nothing is drawn until a recipe list has loaded. filteredRecipes is null when no
                // filter applies, or else holds the search or favorites result.
                viewModel.recipeListState.value?.let { recipeList ->
                    RecipeGrid(
                        title = viewModel.title,
                        state = recipeList,
                        recipes = viewModel.filteredRecipes.value,
                        searchText = viewModel.searchQuery.value,
                        enabled = viewModel.savedOnly.value,
                        placeHolder = fragment.requireContext().getString(R.string.recipe_search_placeholder),
                        onSearchUpdated = SearchQueryChangedLambda(viewModel),
                        onSearchCancelClicked = ClearSearchLambda(viewModel),
                        onMenuBookmark = ToggleFavoritesFilterLambda(viewModel),
                        onItemDetails = BookmarkTapLambda(viewModel),
                        onItemBookmark = BookmarkToggleLambda(viewModel)
                    )
                }
            }
        }
    }
}
