/*
 * Zero-argument callback that finds the fragment's navigation controller and pops one back-stack
 * entry on every call.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopFragment
import navigation.NavigationFinder

class NavigateBackLambda(
    private val fragment: UpdatePoopFragment
) : Function0<Unit> {
    override fun invoke() {
        NavigationFinder.find(fragment).popBackStack()
    }
}
