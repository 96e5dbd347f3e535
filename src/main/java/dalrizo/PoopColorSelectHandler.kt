package dalrizo

import enums.PoopColor
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel

/**
 * Forwards the picked colour to the view model. A new instance is built on each composition.
 */
class PoopColorSelectHandler(private val m: DalriZoViewModel) : (PoopColor) -> Unit {
    override fun invoke(c: PoopColor) {
        m.onPoopColorSelected(c)
    }
}
