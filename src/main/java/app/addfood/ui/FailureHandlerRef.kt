/*
 * Wraps the view model's handleFailure as a function value, so any NetworkException passed in is
 * forwarded unchanged.
 */
package app.addfood.ui

import app.util.NetworkException
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class FailureHandlerRef(
    private val viewModel: AddFoodViewModel,
) : (NetworkException) -> Unit {
    override fun invoke(failure: NetworkException) {
        viewModel.handleFailure(failure)
    }
}
