/*
 * Loads the current user and that user's recipe list into the view model, storing premium status
 * in loaded. On any exception it shows a connection-error message instead of the list.
 */
package app.recipe.list

import com.calbevan.startsolids.R
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class FetchRecipeListCoroutine(private val viewModel: RecipeListViewModel) {
    suspend operator fun invoke() {
        try {
            val user: User = viewModel.searchHelper.dataSource.getUser()
            // This is set before the list is fetched, so premium status is kept even if loading
            // the list then fails; BookmarkTapLambda reads it to decide whether to open a recipe.
            viewModel.loaded = user.isPremiumUser
            val app = viewModel.getApplication<SafelyApp>()
            val list = viewModel.recipeRepository.loadRecipeList(app, user)
            viewModel.recipeListState.value = list
        } catch (e: Exception) {
            // recipeListState keeps its previous value, and RecipeListScreenLambda shows this
            // message in the error dialog.
            viewModel.errorMessage.value = viewModel.resolveString(R.string.food_search_connection_error)
            e.message
        }
    }
}
