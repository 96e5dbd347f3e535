/*
 * Logs an analytics event, then runs the events use case for one food and folds its result into
 * showFailure or onGetFoodEvents.
 */
package app.ui.food

import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel
import event.GetFoodEventsUseCase

class GetFoodEventsCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        viewModel.logEventUseCase.analytics.logEvent("food_events_got", null)
        viewModel.foodEventsUseCase.run(GetFoodEventsUseCase.Params(foodId)).fold(
            viewModel::showFailure,
            viewModel::onGetFoodEvents,
        )
    }
}
