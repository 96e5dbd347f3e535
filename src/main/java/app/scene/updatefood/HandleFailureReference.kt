package app.scene.updatefood

import com.calbevan.startsolids.internal.util.Failure
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

/**
 * Routes each failure to the view model and adds no handling of its own.
 */
class HandleFailureReference(private val model: UpdateFoodViewModel) : (Failure) -> Unit {
    override fun invoke(error: Failure) {
        model.handleFailure(error)
    }
}
