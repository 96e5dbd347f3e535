package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel
import java.util.ArrayList

class ToggleFavoritesFilterLambda(private val viewModel: RecipeListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isExpanded.value = !viewModel.isExpanded.value
        val expanded = viewModel.isExpanded.value
        val state = viewModel.recipeListState.value
        // Expanded shows saved recipes only. Collapsing, or having no loaded list, sets the filter
        // to null. favoriteState is shared with search, so this replaces any search result.
        val list = if (expanded && state != null && state.firstList != null)
            ArrayList(state.firstList.filter { it.saved }) else null
        viewModel.favoriteState.value = list
        viewModel.favoriteState.value?.map { it.recipeName }.toString()
    }
}
