/*
 * Pops the detail fragment's navigation back stack when invoked, serving as the screen's
 * back-click callback.
 */
package app.recipe.detail

import androidx.navigation.fragment.findNavController
import com.calbevan.startsolids.scene.recipe.detail.RecipeDetailFragment

class NavigateBackAction(private val fragment: RecipeDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
