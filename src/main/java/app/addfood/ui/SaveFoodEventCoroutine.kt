package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

/**
 * The screen is left (navigateUp) only after saveFood returns.
 */
internal suspend fun AddFoodViewModel.saveFoodEvent() {
    this.saveFood()
    this.navigateUp()
}
