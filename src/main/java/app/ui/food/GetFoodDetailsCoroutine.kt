/*
 * Loads the detail map for one food through the use case and passes a HashMap copy to
 * onFoodMapLoaded. Network failures are shown, and other failures are only recorded.
 */
package app.ui.food

import app.util.NetworkException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class GetFoodDetailsCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        try {
            // Set before the load, so any crash or recorded exception from it carries the food
            // key.
            FirebaseCrashlytics.getInstance().setCustomKeys {
                key("food_detail", foodId)
            }
            viewModel.onFoodMapLoaded(HashMap(viewModel.foodDetailUseCase.run(foodId)))
        } catch (e: NetworkException) {
            viewModel.showFailure(e)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
