/*
 * Adapts the view model's onFoodSaved into a no-argument function value for callers that expect
 * one.
 */
package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class FoodSavedCallback(
    private val viewModel: AddFoodViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onFoodSaved()
    }
}
