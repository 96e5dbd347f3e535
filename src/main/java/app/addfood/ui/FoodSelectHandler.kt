package app.addfood.ui

import foodsearch.ui.ButtonType
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class FoodSelectHandler(
    private val viewModel: AddFoodViewModel,
) : (ButtonType) -> Unit {
    /**
     * Forwards the tapped reaction option to the view model.
     */
    override fun invoke(type: ButtonType) {
        viewModel.selectGroupType(type)
    }
}
