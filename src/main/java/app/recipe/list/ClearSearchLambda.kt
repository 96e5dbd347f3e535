/*
 * Resets search: it empties the query and sets filteredRecipes to null, which drops any search or
 * favorites result.
 */
package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class ClearSearchLambda(private val viewModel: RecipeListViewModel) : () -> Unit {
    override fun invoke() { viewModel.searchQuery.value = ""; viewModel.filteredRecipes.value = null }
}
