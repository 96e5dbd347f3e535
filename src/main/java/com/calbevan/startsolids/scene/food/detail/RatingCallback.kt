/*
 * Handles a thumbs rating on the food detail. It copies the current FoodDetail with isContentRated
 * set, which leaves it null if none is loaded, and logs the rating under the food key or
 * "unknown".
 */
package com.calbevan.startsolids.scene.food.detail

class RatingCallback(private val fragment: FoodDetailFragment) : (Boolean) -> Unit {
    override fun invoke(thumbUp: Boolean) {
        fragment.viewModel.apply {
            foodDetail.value = foodDetail.value?.copy(isContentRated = true)
            logEventUseCase
                .logEvent(
                    "food_detail_rated",
                    mapOf(
                        "food_name" to (uiModel.value?.key ?: "unknown"),
                        "food_rate_value" to thumbUp.toString()
                    )
                )
        }
    }
}
