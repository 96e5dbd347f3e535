/*
 * Wraps the add-custom-food step as a no-argument function, the shape the food grid's add button
 * takes.
 */
package com.calbevan.startsolids.scene.foodsearch

import androidx.lifecycle.viewModelScope
import app.scene.args.AddCustomFoodContinuation
import kotlinx.coroutines.launch

class AddCustomFoodAction(
    private val viewModel: FoodSearchViewModel
) : Function0<Unit> {
    /**
     * Each call starts a new coroutine, so repeated taps start repeated runs.
     */
    override fun invoke() {
        val scope = viewModel.viewModelScope
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        scope.launch(block = AddCustomFoodContinuation(viewModel))
    }
}
