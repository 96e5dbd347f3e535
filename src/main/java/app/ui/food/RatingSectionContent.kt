/*
 * Lets the rating section be passed as a composable lambda value by implementing the composable
 * function type.
 */
package app.ui.food

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment

/**
 * A composable wrapper that draws the fragment's rating section in the given column and sends the
 * choice to onToggle.
 */
class RatingSectionContent(
    private val fragment: FoodDetailFragment,
    private val section: ColumnScope,
    private val onToggle: (Boolean) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Calls the fragment class's companion renderer with the values captured at construction.
        FoodDetailFragment.renderRatingSection(fragment, section, onToggle)
    }
}
