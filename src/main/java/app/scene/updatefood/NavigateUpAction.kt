package app.scene.updatefood

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodFragment
import navigation.NavigationFinder

/**
 * Looks up the navigation controller on each call, not at construction.
 */
class NavigateUpAction(private val fragment: UpdateFoodFragment) : () -> Unit {
    override fun invoke() {
        NavigationFinder.find(fragment).navigateUp()
    }
}
