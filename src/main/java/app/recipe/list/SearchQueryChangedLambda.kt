/*
 * Handles each change to the search text: it stores the query, logs it to analytics and filters
 * the first recipe list by name or food key, ignoring case.
 */
package app.recipe.list

import com.calbevan.startsolids.scene.recipe.list.RecipeListViewModel

class SearchQueryChangedLambda(private val viewModel: RecipeListViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.searchQuery.value = query
        // Every change is logged, including one that clears the text.
        viewModel.logEventUseCase.analytics.logEvent(
            "search_recipe",
            mapOf("search_term" to query)
        )
        // An empty query, or a list that has not loaded, gives null, which means no filter. For
        // example, "pea" matches a recipe named "Pea Puree" or one with the food key "peas".
        val filtered = if (query.isEmpty()) null
            else viewModel.recipeListState.value?.firstList?.filter {
                it.recipeName.contains(query, ignoreCase = true) ||
                it.foodKeyList?.any { fk -> fk.contains(query, ignoreCase = true) } == true
            }?.let { ArrayList(it) }
        viewModel.filteredRecipes.value = filtered
    }
}
