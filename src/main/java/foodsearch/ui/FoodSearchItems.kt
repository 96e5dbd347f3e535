/*
 * Renders one lazy-list row: takes the food at index from state.foodList, where index must be in
 * bounds, and passes it to FoodSearchRow with remembered callbacks.
 */
package foodsearch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calbevan.startsolids.scene.foodsearch.FoodSearchScreenData

internal class FoodSearchItems(
    private val state: FoodSearchScreenData,
    private val onItemClick: (String) -> Unit,
    private val onFavoriteToggle: (String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val food = state.foodList[index]
        // Keyed on onItemClick, so recompositions reuse the same wrapper until a new callback is
        // passed.
        val itemClick = remember(onItemClick) { { key: String -> onItemClick(key) } }
        val favoriteToggle = remember(onFavoriteToggle) { KeyBooleanAdapter(onFavoriteToggle) }
        FoodSearchRow(food, itemClick, favoriteToggle)
    }
}
