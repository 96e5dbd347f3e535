/*
 * Renders the first recipe carousel of a RecipeList inside a lazy list, and renders nothing when
 * that carousel has no name. Both callbacks are remembered, so recompositions reuse the same
 * wrapper instances until a new callback is passed in.
 */
package foodsearch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import recipes.RecipeList

internal class RecipeSection(
    private val section: RecipeList,
    private val onRecipeToggle: (String, Boolean) -> Unit,
    private val onFavoriteToggle: (String, Boolean) -> Unit
) {
        @Composable
    operator fun invoke(scope: LazyItemScope) {
            val name = section.firstCarouselName
            // A null name skips the whole carousel, even when firstCarousel holds recipes.
            if (name != null) {
                val recipes = section.firstCarousel
                val recipeToggle = remember(onRecipeToggle) {
                    { key: String, newValue: Boolean -> onRecipeToggle(key, newValue) }
                }
                val favoriteToggle = remember(onFavoriteToggle) { RecipeKeyBooleanAdapter(onFavoriteToggle) }
                RecipeCarousel(
                    name = name,
                    section = recipes,
                    onRecipeToggle = recipeToggle,
                    onFavoriteToggle = favoriteToggle
                )
            }
    }
    }
