package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinFragment

/**
 * Title bar's back action; holds only the fragment it acts on.
 */
class NavigateBackLambda(
    private val fragment: GalleLinFragment
) : Function0<Unit> {
    override fun invoke() {
        n8.a_2.D(fragment).p()
    }
}
