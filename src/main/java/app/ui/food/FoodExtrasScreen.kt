package app.ui.food

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.data.model.FoodDetail
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment
import ui.theme.AppTheme

/**
 * Shows [FoodExtrasContent] for [detail] inside the app theme.
 *
 * @param fragment The hosting [FoodDetailFragment] instance.
 * @param detail The [FoodDetail] whose texts are shown.
 * @param callback Called with the rating choice.
 */
class FoodExtrasScreen(
    private val fragment: FoodDetailFragment,
    private val detail: FoodDetail,
    private val callback: (Boolean) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme.ThemedContent {
            // Only adds the theme. Layout and rating logic are in FoodExtrasContent, which is
            // rebuilt on each recomposition.
            FoodExtrasContent(fragment, detail, callback)()
        }
    }
}
