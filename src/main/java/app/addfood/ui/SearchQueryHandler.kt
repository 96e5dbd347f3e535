/*
 * Handles each change to the search text: stores the query, then rebuilds the visible results from
 * the full foodOptions list by case-insensitive substring match. Clearing the field also clears
 * the selected food, while a non-empty query leaves any selection in place.
 */
package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel
import com.calbevan.startsolids.scene.foodsearch.FoodItem

internal class SearchQueryHandler(
    private val viewModel: AddFoodViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.searchQuery.value = query
        if (query.isEmpty()) {
            viewModel.foodSearchState.value = emptyList()
        } else {
            val filteredList = mutableListOf<FoodItem>()
            val originalList = viewModel.foodOptions
            for (item in originalList) {
                when (item) {
                    is FoodItem.Custom -> if (item.name.contains(query, ignoreCase = true)) {
                        filteredList.add(item)
                    }

                    is FoodItem.Other -> if (item.name.contains(query, ignoreCase = true) ||
                        item.category.contains(
                            query,
                            ignoreCase = true
                        )
                    ) {
                        filteredList.add(item)
                    }
                }
            }
            viewModel.foodSearchState.value = filteredList
        }
        if (query == "") {
            viewModel.selectedFood.value = null
        }
    }
}
