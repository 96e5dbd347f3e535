/*
 * Forwards an hour and minute to selectTime, reading the fragment's viewModel on each call, not at
 * construction.
 */
package app.scene.updatefood

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment

class UpdateFoodInputHandler(private val fragment: UpdateFoodFragment) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        fragment.viewModel.selectTime(hour, minute)
    }
}
