package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinFragment
import com.calbevan.startsolids.scene.poop.gallelin.GalleLinViewModel

/**
 * Reruns ScreenContent with the captured fragment, view model and changed value; the changed value
 * passed in at call time is ignored.
 */
class GalleLinScreenLambda(
    private val fragment: GalleLinFragment,
    private val viewModel: GalleLinViewModel,
    private val changed: Int
) : Function2<r0.i_2, Int, Unit> {
    override fun invoke(composer: r0.i_2, ignoredChanged: Int) {
        // Sets the low bit of the captured value before passing it on.
        GalleLinFragment.ScreenContent(fragment, viewModel, composer, n8.a_2.g0(changed or 1))
    }
}
