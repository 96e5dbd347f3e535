/*
 * Composable wrapper that renders the held FoodItem through SearchResultContent without needing
 * any enclosing layout scope.
 */
package foodsearch.ui

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.foodsearch.FoodItem

internal class DropdownMenuItemPreview(
    private val viewModel: FoodItem,
    private val previewMode: Int
) {
    @Composable
    fun Content() {
        SearchResultContent(foodItem = viewModel)
    }
}
