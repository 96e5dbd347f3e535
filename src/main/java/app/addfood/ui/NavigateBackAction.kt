/*
 * Used as the title bar's back-arrow handler: pops the fragment's navigation back stack and
 * ignores whether anything was popped.
 */
package app.addfood.ui

import androidx.navigation.fragment.findNavController
import com.calbevan.startsolids.scene.food.addfood.AddFoodFragment

internal class NavigateBackAction(
    private val fragment: AddFoodFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
