package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinViewModel
import enums.PoopType

/**
 * Type picker callback that stores each chosen type in the view model's shown event.
 */
class OnPoopTypeSelectedFunction(
    private val viewModel: GalleLinViewModel
) : Function1<PoopType, Unit> {
    override fun invoke(poopType: PoopType) {
        viewModel.onPoopTypeSelected(poopType)
    }
}
