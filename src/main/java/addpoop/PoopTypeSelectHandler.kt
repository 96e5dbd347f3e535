/*
 * Passes the chosen PoopType straight to the view model's onPoopTypeSelected, with no checks here.
 */
package addpoop

import enums.PoopType
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel

class PoopTypeSelectHandler(private val m: AddPoopViewModel) : (PoopType) -> Unit {
    override fun invoke(t: PoopType) {
        m.onPoopTypeSelected(t)
    }
}
