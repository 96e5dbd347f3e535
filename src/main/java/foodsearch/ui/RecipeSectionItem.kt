package foodsearch.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Content of a recipe section item in a lazy list.
 *
 * Renders a [RecipeCarousel] when the section has a carousel name.
 *
 * @param sectionData Recipe list section data
 * @param onItemSelected Callback for recipe selection
 * @param onItemChanged Callback for recipe state changes
 */
class RecipeSectionItem(
    val sectionData: recipes.RecipeList,
    val onItemSelected: (String, Boolean) -> Unit,
    changed: Int,
    val onItemChanged: (String, Boolean) -> Unit,
    changed1: Int,
) : @Composable f0.z_2.() -> Unit {
    @Composable
    override fun invoke(scope: f0.z_2) {
        val label = sectionData.thirdCarouselName
        // Nothing is emitted when thirdCarouselName is null, and thirdCarousel is then never read.
        label?.let {
            RecipeCarousel(
                name = it,
                recipes = sectionData.thirdCarousel,
                onItemSelected = remember(onItemSelected) {
                    { recipeKey: String, saved: Boolean -> onItemSelected(recipeKey, saved) }
                },
                onItemChanged = remember(onItemChanged) {
                    { recipeKey: String, saved: Boolean -> onItemChanged(recipeKey, saved) }
                },
            )
        }
    }
}
