/*
 * Adapts AddFoodViewModel.selectGroupType to a (ButtonGroupType) -> Unit callback, so each chosen
 * option reaches the view model as given.
 */
package app.addfood.ui

import com.calbevan.startsolids.compose.screen.ButtonGroupType
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class ReactionSelectHandler(
    private val viewModel: AddFoodViewModel,
) : (ButtonGroupType) -> Unit {
    /**
     * Forwards the tapped reaction option to the view model.
     */
    override fun invoke(type: ButtonGroupType) {
        viewModel.selectGroupType(type)
    }
}
