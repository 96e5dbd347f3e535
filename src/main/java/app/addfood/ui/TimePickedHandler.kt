/*
 * Bridges an (hour, minute) callback to selectTime on the view model the fragment holds at the
 * time of each pick.
 */
package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodFragment

internal class TimePickedHandler(
    private val fragment: AddFoodFragment,
) : (Int, Int) -> Unit {
    /**
     * The picked hour and minute are passed on unchanged and in the same order.
     */
    override fun invoke(hour: Int, minute: Int) {
        fragment.viewModel.selectTime(hour, minute)
    }
}
