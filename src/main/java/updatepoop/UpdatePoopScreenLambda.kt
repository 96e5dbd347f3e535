/*
 * Stores the arguments captured at construction, so ScreenContent can be called again with only a
 * new r0.i_2 argument.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopFragment
import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel

/**
 * Reruns ScreenContent with the captured fragment, view model and changed value; the changed value
 * passed in at call time is ignored.
 */
class UpdatePoopScreenLambda(
    private val fragment: UpdatePoopFragment,
    private val viewModel: UpdatePoopViewModel,
    private val changed: Int
) : Function2<r0.i_2, Int, Unit> {
    /**
     * For example, a captured changed of 6 becomes 7, and one of 7 stays 7, before n8.a_2.g0
     * receives it.
     */
    override fun invoke(composer: r0.i_2, ignoredChanged: Int) {
        // Sets the low bit of the captured value before passing it on.
        UpdatePoopFragment.ScreenContent(fragment, viewModel, composer, n8.a_2.g0(changed or 1))
    }
}
