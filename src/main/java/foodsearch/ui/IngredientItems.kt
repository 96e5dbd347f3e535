package foodsearch.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content for recipe list entries in a lazy layout.
 *
 * Renders the recipe item at the given index between two spacers.
 *
 * @param ingredients List of recipe items
 * @param onItemSelected Callback for recipe selection
 * @param onItemChanged Callback for recipe state changes
 */
class IngredientItems(
    val ingredients: List<recipes.RecipeListItem>,
    val onItemSelected: (String, Boolean) -> Unit,
    changed: Int,
    val onItemChanged: (String, Boolean) -> Unit,
) : @Composable e0.c_2.(Int) -> Unit {
    @Composable
    override fun invoke(scope: e0.c_2, index: Int) {
        val spacerHeight = 4
        // Each entry gets 4 dp above and 4 dp below, so adjacent entries sit 8 dp apart.
        Spacer(Modifier.height(spacerHeight.dp))

        // index must lie within ingredients, or the list access throws IndexOutOfBoundsException.
        val item = ingredients[index]
        RecipeListItem(
            item = item,
            onItemSelected = remember(onItemSelected) {
                { recipeKey: String, saved: Boolean -> onItemSelected(recipeKey, saved) }
            },
            onItemChanged = remember(onItemChanged) { ToggleKeyHandler(onItemChanged) },
        )

        Spacer(Modifier.height(spacerHeight.dp))
    }
}
