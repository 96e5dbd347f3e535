/*
 * Loads the food list from the repository and appends each entry to the view model's foodOptions.
 * Custom foods and built-in foods go through different mapper calls. An entry that fails to map is
 * skipped and reported to Crashlytics, so one bad record does not stop the rest.
 */
package app.addfood.ui

import com.calbevan.startsolids.application.SafelyApp
import app.util.FoodItemMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal suspend fun AddFoodViewModel.fetchFoodList() {
    // A null map from the use case throws here, outside the try, so it reaches the caller.
    val remoteFoodsMap = foodRepository.buildUseCase()!!
    remoteFoodsMap.values.forEach { itemMap ->
        val isCustom = itemMap["custom_food"] as? Boolean ?: false
        val key = itemMap["key"] as? String
        val isFav = itemMap["favorite"] as? Boolean ?: false
        try {
            if (isCustom) {
                foodOptions.add(FoodItemMapper.toFoodItem(itemMap, key!!, isFav))
            } else {
                foodOptions.add(FoodItemMapper.toFoodDetail(getApplication<SafelyApp>(), itemMap, key!!))
            }
        } catch (e: Exception) {
            // A missing key makes key!! throw inside the try, so such entries end up here and are
            // logged as undefined_key.
            FirebaseCrashlytics.getInstance().log(key ?: "undefined_key")
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException()
            )
        }
    }
}
