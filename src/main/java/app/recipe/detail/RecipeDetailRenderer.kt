/*
 * Adapts the fragment's screen rendering to a Composer-and-Int function, forwarding to
 * RecipeDetailFragment.renderScreen with the stored flags.
 */
package app.recipe.detail

import androidx.compose.runtime.Composer
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailFragment
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailViewModel

class RecipeDetailRenderer(
    private val fragment: RecipeDetailFragment,
    private val viewModel: RecipeDetailViewModel,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed value is passed with its lowest bit set, e.g. 4 becomes 5.
        RecipeDetailFragment.renderScreen(
            fragment,
            viewModel,
            composer,
            changed or 1
        )
    }
}
