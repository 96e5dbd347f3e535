package addpoop

import com.calbevan.startsolids.scene.poop.addpoop.AddPoopViewModel
import navigation.NavigationAction

class PoopAddedHandler(private val m: AddPoopViewModel) : () -> Unit {
    override fun invoke() {
        // Goes to the tracker (ToDirectionId's default action), removing this screen from the back
        // stack.
        m.postState(NavigationAction.ToDirectionId(args = null, removeCurrent = true))
    }
}
