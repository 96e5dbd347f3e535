/*
 * Handles a favorite toggle for a food key by logging an analytics event tagged with the food name
 * and the search screen. It then launches the matching continuation in the view model's scope.
 * When isFavorite is true, the favorited event and FavoriteItemContinuation run; otherwise, the
 * unfavorited event and UnFavoriteItemContinuation run.
 */
package com.calbevan.startsolids.scene.foodsearch

import androidx.lifecycle.viewModelScope
import app.scene.args.FavoriteItemContinuation
import app.scene.args.UnFavoriteItemContinuation
import kotlinx.coroutines.launch

/**
 * Handles favorite toggle events.
 */
class FavoriteToggleHandler(
    private val viewModel: FoodSearchViewModel
) : Function2<String, Boolean, Unit> {
    override fun invoke(key: String, isFavorite: Boolean) {
        // Coroutines launched here are cancelled when the view model is cleared.
        val scope = viewModel.viewModelScope

        if (isFavorite) {
            viewModel.logEventUseCase.analytics.logEvent(
                "food_favorited",
                mapOf("food_name" to key, "screen_name" to "food_search_screen")
            )
            scope.launch(block = FavoriteItemContinuation(viewModel, key))
        } else {
            viewModel.logEventUseCase.analytics.logEvent(
                "food_unfavorited",
                mapOf("food_name" to key, "screen_name" to "food_search_screen")
            )
            scope.launch(block = UnFavoriteItemContinuation(viewModel, key))
        }
    }
}
