/*
 * A function object that looks up the fragment's NavController on each call and calls navigateUp
 * on it.
 */
package app.scene.updatefood

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment
import androidx.navigation.fragment.NavHostFragment

class NavigateUpAction(private val fragment: UpdateFoodFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
