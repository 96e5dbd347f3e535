package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import java.util.ArrayList

class ToggleFavoritesFilterLambda(private val viewModel: RecipeListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.savedOnly.value = !viewModel.savedOnly.value
        val savedOnly = viewModel.savedOnly.value
        val state = viewModel.recipeListState.value
        // On, it shows saved recipes only. Turning it off, or having no loaded list, sets the filter
        // to null. filteredRecipes is shared with search, so this replaces any search result.
        val list = if (savedOnly && state != null && state.firstList != null)
            ArrayList(state.firstList.filter { it.saved }) else null
        viewModel.filteredRecipes.value = list
        viewModel.filteredRecipes.value?.map { it.recipeName }.toString()
    }
}
