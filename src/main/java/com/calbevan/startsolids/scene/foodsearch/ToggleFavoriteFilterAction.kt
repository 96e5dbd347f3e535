package com.calbevan.startsolids.scene.foodsearch

/**
 * Action handler for toggling the favorite filter.
 */
class ToggleFavoriteFilterAction(
    private val viewModel: FoodSearchViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.isLoading.value = !viewModel.isLoading.value
        // The flag is flipped first, so the branch below reads the new value; a null state stays
        // null.
        viewModel.setState(
            if (viewModel.isLoading.value) {
                viewModel.getState()?.copy(foodList = viewModel.allFoods.filter { it.isFavorite })
            } else {
                viewModel.getState()?.copy(foodList = viewModel.allFoods)
            }
        )
    }
}
