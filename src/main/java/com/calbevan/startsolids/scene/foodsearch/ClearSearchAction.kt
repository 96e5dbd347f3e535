/*
 * Clears the search by passing an empty query to the view model's search.
 */
package com.calbevan.startsolids.scene.foodsearch

class ClearSearchAction(private val viewModel: FoodSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.search("")
    }
}
