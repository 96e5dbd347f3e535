/*
 * Fetches extra detail for one food from the remote source and stores a non-null result in
 * foodDetail. Failures are only recorded, and the food's loading state is ended either way.
 */
package app.ui.food

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class GetFoodDetailExtrasCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        try {
            try {
                viewModel.foodRemote.getFoodDetailExtra(foodId)?.also {
                    viewModel.foodDetail.value = it
                }
            } catch (e: Exception) {
                e.toString()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            // Being in finally, this runs even when the fetch throws or the coroutine is
            // cancelled.
            viewModel.stopLoading(foodId)
        }
    }
}
