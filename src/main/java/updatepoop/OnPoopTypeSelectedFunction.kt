package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel
import enums.PoopType

/**
 * Type picker callback that stores each chosen type in the view model's shown event.
 */
class OnPoopTypeSelectedFunction(
    private val viewModel: UpdatePoopViewModel
) : Function1<PoopType, Unit> {
    override fun invoke(poopType: PoopType) {
        viewModel.onPoopTypeSelected(poopType)
    }
}
