package app.addfood.ui

import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

/**
 * The empty state is shown only after saveFood returns.
 */
internal suspend fun AddFoodViewModel.saveFoodEvent() {
    this.saveFood()
    this.showEmptyState()
}
