package app.addfood.ui

import com.calbevan.startsolids.internal.util.Failure
import com.calbevan.startsolids.scene.food.addfood.AddFoodViewModel

internal class FailureHandlerRef(
    private val viewModel: AddFoodViewModel,
) : (Failure) -> Unit {
    /**
     * Every failure goes to the view model's handler.
     */
    override fun invoke(failure: Failure) {
        viewModel.handleFailure(failure)
    }
}
