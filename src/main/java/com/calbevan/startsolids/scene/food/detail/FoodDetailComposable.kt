/*
 * Shows the food's nutrition rating in a rating indicator with 8dp vertical padding. The Long
 * rating from the UI model is passed in as a Float, and both change callbacks are objects that
 * discard the value, so no user input here is acted on.
 */
package com.calbevan.startsolids.scene.food.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.food.FoodDetailUIModel
import rating.RatingIndicator
import rating.RatingIndicatorConfig
import rating.RatingStyle

@Composable
fun FoodDetailComposable(state: FoodDetailUIModel) {
    val modifier = Modifier.padding(vertical = 8.dp)
    // Both callbacks are singleton objects, so recomposition reuses the same instances rather than
    // creating new lambdas.
    val onValueChanged = FloatIgnorer
    val onValueChangeFinished = FloatIgnorerFinished
    val config = RatingIndicatorConfig().apply { style = RatingStyle.Default }
    RatingIndicator(
        value = state.nutritionRating.toFloat(),
        modifier = modifier,
        config = config,
        onValueChanged = onValueChanged,
        onValueChangeFinished = onValueChangeFinished
    )
}
