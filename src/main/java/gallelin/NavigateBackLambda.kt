package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinFragment
import navigation.NavigationFinder

/**
 * Title bar's back action; holds only the fragment it acts on.
 */
class NavigateBackLambda(
    private val fragment: GalleLinFragment
) : Function0<Unit> {
    override fun invoke() {
        NavigationFinder.find(fragment).popBackStack()
    }
}
