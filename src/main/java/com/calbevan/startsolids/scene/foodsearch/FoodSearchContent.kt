/*
 * Composable entry point that renders the fragment's food search screen from the view model's
 * current state and hands it the view model.
 */
package com.calbevan.startsolids.scene.foodsearch

import androidx.compose.runtime.Composable

class FoodSearchContent(private val fragment: FoodSearchFragment) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.viewModel
        val screen = fragment
        screen.FoodSearchScreen(
            screenData = viewModel.getState(),
            viewModel = viewModel
        )
    }
}
