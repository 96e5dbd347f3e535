package com.calbevan.startsolids.scene.foodsearch

/**
 * Handles the ignored action for a food item.
 */
class FoodKeyIgnoredHandler(
    private val viewModel: FoodSearchViewModel
) : Function1<String, Unit> {
    override fun invoke(foodKey: String) {
        // Ignore the food item
    }
}
