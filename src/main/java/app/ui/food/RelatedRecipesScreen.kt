/*
 * Entry composable for the related recipes strip. On each composition it wraps a newly built
 * RelatedRecipesContent, holding the same items and fragment, in AppTheme.ThemedContent.
 */
package app.ui.food

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment
import recipes.RecipeListItem
import ui.theme.AppTheme

/**
 * Shows [RelatedRecipesContent] inside the app theme.
 */
class RelatedRecipesScreen(
    private val items: List<RecipeListItem>,
    private val fragment: FoodDetailFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme.ThemedContent {
            RelatedRecipesContent(items, fragment)()
        }
    }
}
