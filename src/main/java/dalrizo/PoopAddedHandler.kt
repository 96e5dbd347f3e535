package dalrizo

import app.util.SingleUseValue
import com.calbevan.startsolids.scene.poop.dalrizo.DalriZoViewModel
import navigation.NavigationAction

class PoopAddedHandler(private val m: DalriZoViewModel) : () -> Unit {
    override fun invoke() {
        // The action is wrapped in SingleUseValue rather than sent bare. Only its last argument is
        // non-null.
        m.navigationEvent.j(SingleUseValue(NavigationAction.ToDirectionId(null, null, null, true)))
    }
}
