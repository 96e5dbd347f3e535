package updatepoop

import com.calbevan.startsolids.scene.poop.updatepoop.UpdatePoopFragment

/**
 * Forwards a new width and height, in that order, to the fragment's view model.
 */
class OnSizeChangedLambda(
    private val fragment: UpdatePoopFragment
) : Function2<Int, Int, Unit> {
    override fun invoke(width: Int, height: Int) { fragment.viewModel.onSizeChanged(width, height) }
}
