/*
 * A function object that calls the view model's onFoodSaved each time it is invoked.
 */
package app.scene.updatefood

import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

class OnFoodSavedReference(private val model: UpdateFoodViewModel) : () -> Unit {
    override fun invoke() {
        model.onFoodSaved()
    }
}
