/*
 * Flips the favorites-only flag, then rebuilds the shown food list from allFoods, keeping only
 * favorites while the flag is on.
 */
package com.calbevan.startsolids.scene.foodsearch

/**
 * Action handler for toggling the favorite filter.
 */
class ToggleFavoriteFilterAction(
    private val viewModel: FoodSearchViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.favoritesOnly.value = !viewModel.favoritesOnly.value
        // If getState() returns null, no copy is made and setState receives null.
        viewModel.setState(
            if (viewModel.favoritesOnly.value) {
                viewModel.getState()?.copy(foodList = viewModel.allFoods.filter { it.isFavorite })
            } else {
                viewModel.getState()?.copy(foodList = viewModel.allFoods)
            }
        )
    }
}
