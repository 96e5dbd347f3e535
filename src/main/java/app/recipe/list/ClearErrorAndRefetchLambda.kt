/*
 * Retry handler for the error dialog: it hides the error, then reloads the recipe list in the view
 * model's scope.
 */
package app.recipe.list

import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import kotlinx.coroutines.launch

class ClearErrorAndRefetchLambda(private val viewModel: RecipeListViewModel) : () -> Unit {
    override fun invoke() {
        // This is cleared first so the dialog closes; a failed refetch sets a new message.
        viewModel.errorMessage.value = null
        viewModel.viewModelScope.launch {
            FetchRecipeListCoroutine(viewModel).invoke()
        }
    }
}
