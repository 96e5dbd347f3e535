/*
 * A function object that passes each ButtonGroupType picked in UpdateFoodContent's
 * TripleOptionPicker to the view model's selectGroupType.
 */
package app.scene.updatefood

import com.calbevan.startsolids.compose.screen.ButtonGroupType
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

class UpdateFoodSelectionHandler(private val model: UpdateFoodViewModel) : (ButtonGroupType) -> Unit {
    override fun invoke(selection: ButtonGroupType) {
        model.selectGroupType(selection)
    }
}
