/*
 * A boolean callback where true runs the supplied action and false returns the view model to its
 * default state.
 */
package app.scene.args

import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

class ToggleHandler(
    private val onTrue: () -> Unit,
    private val viewModel: FoodSearchViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) onTrue() else viewModel.showDefaultState()
    }
}
