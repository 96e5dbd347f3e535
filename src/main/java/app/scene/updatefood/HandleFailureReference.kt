/*
 * A function object that forwards each NetworkException to the view model's handleFailure, for use
 * wherever a (NetworkException) -> Unit callback is taken.
 */
package app.scene.updatefood

import app.util.NetworkException
import com.calbevan.startsolids.scene.food.updatefood.UpdateFoodViewModel

class HandleFailureReference(private val model: UpdateFoodViewModel) : (NetworkException) -> Unit {
    override fun invoke(error: NetworkException) {
        model.handleFailure(error)
    }
}
