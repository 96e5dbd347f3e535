package app.ui.food

import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class GetFoodEventsCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        // Logged before the request runs, whatever its outcome.
        viewModel.logEventUseCase.analytics.logEvent("food_events_got", null)
        // Failure goes to showFailure, success to onGetFoodEvents.
        viewModel.foodEventsUseCase(FoodEventsParams(foodId)).either(
            viewModel::showFailure,
            viewModel::onGetFoodEvents,
        )
    }
}
