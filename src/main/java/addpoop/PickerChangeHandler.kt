/*
 * Forwards an hour and minute pair, unchanged, to the fragment's viewModel through
 * onPickerChanged.
 */
package addpoop

import com.calbevan.startsolids.scene.poop.addpoop.AddPoopFragment

class PickerChangeHandler(private val f: AddPoopFragment) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        f.viewModel.onPickerChanged(hour, minute)
    }
}
