/*
 * A no-argument callback that posts ActionToCustomFoodFragment as the view model's state when
 * called.
 */
package app.scene.args

import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

class NavigateToAddCustomFood(
    private val viewModel: FoodSearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.postState(ActionToCustomFoodFragment())
    }
}
