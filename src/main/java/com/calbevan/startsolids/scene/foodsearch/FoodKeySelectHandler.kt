package com.calbevan.startsolids.scene.foodsearch

import app.scene.args.ActionToFoodDetailFragment

/**
 * Handles the selection of a food item.
 */
class FoodKeySelectHandler(
    private val viewModel: FoodSearchViewModel
) : Function1<String, Unit> {
    override fun invoke(foodKey: String) {
        // Requests the food detail screen by posting an action that carries the selected key.
        viewModel.postState(ActionToFoodDetailFragment(foodKey))
    }
}
