/*
 * Zero-argument callback that notifies the view model of an update without passing any data.
 */
package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopViewModel

class OnPoopUpdatedFunction(
    private val viewModel: UpdatePoopViewModel
) : Function0<Unit> {
    override fun invoke() { viewModel.onPoopUpdated() }
}
