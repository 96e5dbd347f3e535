/*
 * Loads the recipes related to one food through the view model's loader and publishes them to
 * relatedRecipes. Network failures are shown to the user, and any other failure is only recorded
 * in Crashlytics.
 */
package app.ui.food

import app.util.NetworkException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calbevan.startsolids.application.SafelyApp
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class FetchRelatedRecipesCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        try {
            val loaded = viewModel.recipesForFoodLoader.loadRecipesForFood(
                app = viewModel.getApplication<SafelyApp>(),
                foodKey = foodId
            )
            // A null or empty result leaves any earlier list in place rather than clearing it.
            if (!loaded.isNullOrEmpty()) viewModel.relatedRecipes.value = loaded
        } catch (e: NetworkException) {
            viewModel.showFailure(e)
        } catch (e: Exception) {
            // Other failures stay hidden from the user; e is recorded.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
