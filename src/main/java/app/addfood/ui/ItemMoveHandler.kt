package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodFragment

internal class ItemMoveHandler(
    private val fragment: AddFoodFragment,
) : (Int, Int) -> Unit {
    /**
     * Both indices are passed on unchanged and in the same order.
     */
    override fun invoke(initialIndex: Int, finalIndex: Int) {
        fragment.viewModel.selectTime(initialIndex, finalIndex)
    }
}
