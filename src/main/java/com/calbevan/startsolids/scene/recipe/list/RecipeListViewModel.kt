package com.calbevan.startsolids.scene.recipe.list

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import com.calbevan.startsolids.R
import app.dependency.FirstDependencyHolder
import app.recipe.RecipeListLoader
import app.recipe.ResultHolder
import kotlinx.coroutines.launch
import recipes.RecipeList
import recipes.RecipeListItem

class RecipeListViewModel(
    logEventUseCase: EventLogger,
    val recipeRepository: RecipeListLoader,
    val ingredientRepository: ResultHolder,
    val searchHelper: FirstDependencyHolder,
    application: Application
) : BaseAndroidViewModel(application, logEventUseCase) {

    companion object {
        // Sets the favorite flag of the recipe with the given key in all four lists.
        fun applySearchFilter(tmpViewModel: RecipeListViewModel, query: String, favorite: Boolean) {
            val value = tmpViewModel.recipeListState.value
            // A null list stays null. Otherwise all four lists are rebuilt and the new state value
            // is assigned so observers see the change.
            tmpViewModel.recipeListState.value = value?.copy(
                firstCarousel = filterRecipes(query, value.firstCarousel, favorite),
                secondCarousel = filterRecipes(query, value.secondCarousel, favorite),
                thirdCarousel = filterRecipes(query, value.thirdCarousel, favorite),
                firstList = filterRecipes(query, value.firstList, favorite)
            )
        }

        /**
         * Keeps order and size; only items whose key equals the query exactly are copied with the
         * new flag. For keys [a, b, c] and query "b", only b changes.
         */
        fun filterRecipes(query: String, list: List<RecipeListItem>, isFavorite: Boolean): ArrayList<RecipeListItem> {
            // Sized up front because the result always has as many items as the input.
            val filteredList = ArrayList<RecipeListItem>(list.size)
            list.forEach{
                val updatedRecipe = if (it.recipeKey == query) it.copy(saved = isFavorite) else it
                filteredList.add(updatedRecipe)
            }

            return filteredList
        }
    }

    val title = resolveString(R.string.tab_bar_recipes)

    val recipeListState = mutableStateOf<RecipeList?>(null)

    val favoriteState = mutableStateOf<MutableList<RecipeListItem>?>(null)

    val highlightState = mutableStateOf<String?>(null)

    val searchQuery = mutableStateOf("")

    val isExpanded = mutableStateOf(false)

    /**
     * A plain field, not compose state, so changing it never triggers recomposition.
     */
    var loaded = false

    init {
        viewModelScope.launch {
        }
    }
}
