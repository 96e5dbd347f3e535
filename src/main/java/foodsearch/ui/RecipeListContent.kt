/*
 * Adds one lazy grid item showing a RecipeList's second carousel, and passes RecipeCarousel the
 * select and delete callbacks wrapped in forwarding action objects.
 */
package foodsearch.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import recipes.RecipeList

internal class RecipeListContent(
    private val recipes: RecipeList,
    private val onRecipeSelect: (String, Boolean) -> Unit,
    private val onRecipeDelete: (String, Boolean) -> Unit
) {
    fun LazyGridScope.Content() {
        item {
            val secondCarouselName = recipes.secondCarouselName
            // The grid item is added either way; with a null name it renders nothing.
            if (secondCarouselName != null) {
                RecipeCarousel(
                    name = secondCarouselName,
                    recipes = recipes.secondCarousel,
                    onRecipeSelect = RecipeKeySelectAction(onRecipeSelect),
                    onRecipeDelete = RecipeKeyDeleteAction(onRecipeDelete)
                )
            }
        }
    }
}
