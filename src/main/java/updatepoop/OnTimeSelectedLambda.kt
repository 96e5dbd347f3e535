/*
 * A named Function2 for the time picker; it reads fragment.viewModel only when invoked, not when
 * constructed.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopFragment

/**
 * Forwards the hour and minute picked in the time picker to the fragment's view model.
 */
class OnTimeSelectedLambda(
    private val fragment: UpdatePoopFragment
) : Function2<Int, Int, Unit> {
    override fun invoke(hour: Int, minute: Int) { fragment.viewModel.onTimeSelected(hour, minute) }
}
