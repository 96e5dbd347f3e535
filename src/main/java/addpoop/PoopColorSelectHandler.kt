/*
 * Passes the chosen PoopColor straight to the view model's onPoopColorSelected, with no checks
 * here.
 */
package addpoop

import enums.PoopColor
import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel

class PoopColorSelectHandler(private val m: AddPoopViewModel) : (PoopColor) -> Unit {
    override fun invoke(c: PoopColor) {
        m.onPoopColorSelected(c)
    }
}
