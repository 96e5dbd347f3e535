package dalrizo

import enums.PoopType
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel

/**
 * Forwards the picked type to the view model. A new instance is built on each composition.
 */
class PoopTypeSelectHandler(private val m: DalriZoViewModel) : (PoopType) -> Unit {
    override fun invoke(t: PoopType) {
        m.onPoopTypeSelected(t)
    }
}
