package dalrizo

import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel
import navigation.NavigationAction

class PoopAddedHandler(private val m: DalriZoViewModel) : () -> Unit {
    override fun invoke() {
        // Goes to the tracker (ToDirectionId's default action), removing this screen from the back
        // stack.
        m.postState(NavigationAction.ToDirectionId(args = null, removeCurrent = true))
    }
}
