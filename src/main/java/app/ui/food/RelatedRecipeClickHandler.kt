/*
 * Starts RecipeDetailsTapCoroutine for the tapped recipe key in viewModelScope, so the work
 * follows the view model's lifetime rather than the composition's.
 */
package app.ui.food

import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment
import kotlinx.coroutines.launch

class RelatedRecipeClickHandler(
    private val fragment: FoodDetailFragment,
) : (String, Boolean) -> Unit {

    override fun invoke(recipeKey: String, isFree: Boolean) {
        val model = fragment.viewModel
        model.viewModelScope.launch {
            RecipeDetailsTapCoroutine(model, recipeKey)()
        }
    }
}
