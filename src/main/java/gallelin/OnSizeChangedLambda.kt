package gallelin

import com.calbevan.startsolids.scene.poop.gallelin.GalleLinFragment

/**
 * Forwards a new width and height, in that order, to the fragment's view model.
 */
class OnSizeChangedLambda(
    private val fragment: GalleLinFragment
) : Function2<Int, Int, Unit> {
    override fun invoke(width: Int, height: Int) { fragment.viewModel.onSizeChanged(width, height) }
}
