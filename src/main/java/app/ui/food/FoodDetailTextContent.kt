/*
 * Composable content that hands its text to the fragment's renderDetailText when invoked and adds
 * no layout of its own.
 */
package app.ui.food

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment

class FoodDetailTextContent(
    private val fragment: FoodDetailFragment,
    private val text: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.renderDetailText(text)
    }
}
