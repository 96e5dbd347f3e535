/*
 * Row-scoped composable that renders the held FoodItem through SearchResultContent, for use inside
 * a Row-based item.
 */
package foodsearch.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.foodsearch.FoodItem

internal class DropdownMenuItemContent(private val viewModel: FoodItem) {
    @Composable
    fun RowScope.Content() {
        SearchResultContent(foodItem = viewModel)
    }
}
