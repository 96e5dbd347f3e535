package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel
import enums.PoopColor

/**
 * Color picker callback that stores each chosen color in the view model's shown event.
 */
class OnPoopColorSelectedFunction(
    private val viewModel: UpdatePoopViewModel
) : Function1<PoopColor, Unit> {
    override fun invoke(poopColor: PoopColor) {
        viewModel.onPoopColorSelected(poopColor)
    }
}
