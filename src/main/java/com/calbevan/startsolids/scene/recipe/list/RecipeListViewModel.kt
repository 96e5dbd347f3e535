/*
 * Keeps the recipe list screen's state as Compose mutable states: the loaded list with three
 * carousels and one list, a filtered result list, an error message, the search query and a
 * saved-only toggle. The companion's updateSaved rebuilds all four lists through withSaved and
 * assigns a copy of the whole state, so readers see one new value instead of in-place edits.
 */
package com.calbevan.startsolids.scene.recipe.list

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import com.calbevan.startsolids.R
import app.dependency.FirstDependencyHolder
import app.recipe.RecipeListLoader
import app.recipe.RecipeSourceHolder
import kotlinx.coroutines.launch
import recipes.RecipeList
import recipes.RecipeListItem

class RecipeListViewModel(
    logEventUseCase: EventLogger,
    val recipeRepository: RecipeListLoader,
    val recipeSourceHolder: RecipeSourceHolder,
    val searchHelper: FirstDependencyHolder,
    application: Application
) : BaseAndroidViewModel(application, logEventUseCase) {

    companion object {
        // Sets the favorite flag of the recipe with the given key in all four lists.
        fun updateSaved(viewModel: RecipeListViewModel, recipeKey: String, saved: Boolean) {
            val value = viewModel.recipeListState.value
            // The safe call keeps a null state null, so a toggle made before loading changes
            // nothing.
            viewModel.recipeListState.value = value?.copy(
                firstCarousel = withSaved(recipeKey, value.firstCarousel, saved),
                secondCarousel = withSaved(recipeKey, value.secondCarousel, saved),
                thirdCarousel = withSaved(recipeKey, value.thirdCarousel, saved),
                firstList = withSaved(recipeKey, value.firstList, saved)
            )
        }

        /**
         * Keeps order and size; only items whose key equals recipeKey exactly are copied with the
         * new flag. For keys [a, b, c] and recipeKey "b", only b changes.
         */
        fun withSaved(recipeKey: String, list: List<RecipeListItem>, saved: Boolean): ArrayList<RecipeListItem> {
            val filteredList = ArrayList<RecipeListItem>(list.size)
            list.forEach{
                // Items that do not match are kept as the same instances, and if the key appears
                // more than once, every occurrence gets the flag.
                val updatedRecipe = if (it.recipeKey == recipeKey) it.copy(saved = saved) else it
                filteredList.add(updatedRecipe)
            }

            return filteredList
        }
    }

    /**
     * Resolved once when the view model is constructed, then stored.
     */
    val title = resolveString(R.string.tab_bar_recipes)

    val recipeListState = mutableStateOf<RecipeList?>(null)

    /**
     * Only assigning a new list to value notifies readers; editing this list in place does not.
     */
    val filteredRecipes = mutableStateOf<MutableList<RecipeListItem>?>(null)

    val errorMessage = mutableStateOf<String?>(null)

    val searchQuery = mutableStateOf("")

    val savedOnly = mutableStateOf(false)

    var loaded = false

    init {
        viewModelScope.launch {
        }
    }
}
