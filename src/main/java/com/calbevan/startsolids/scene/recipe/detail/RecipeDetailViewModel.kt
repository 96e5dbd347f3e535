/*
 * Holds what the recipe detail screen needs: a detail loader, a recipe source holder, the event
 * logger passed to the base class, and the recipe being shown as Compose state.
 */
package com.calbevan.startsolids.scene.recipe.detail

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.recipe.RecipeDetailLoader
import app.recipe.RecipeSourceHolder
import kotlinx.coroutines.launch
import recipes.RecipeDetail

class RecipeDetailViewModel(
    logEventUseCase: EventLogger,
    val recipeRepository: RecipeDetailLoader,
    val recipeSourceHolder: RecipeSourceHolder,
    application: Application
) : BaseAndroidViewModel(application, logEventUseCase) {

    /**
     * Null until a recipe is assigned; composables that read value recompose when it is replaced.
     */
    val recipeState = mutableStateOf<RecipeDetail?>(null)

    init {
        viewModelScope.launch {
        }
    }
}
