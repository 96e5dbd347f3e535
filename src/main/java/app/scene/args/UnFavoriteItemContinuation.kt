/*
 * Clears a food's favourite flag through getFoodListForStartUseCase's repository, then updates the
 * view model's favourite state; a class wraps this as a coroutine body.
 */
package app.scene.args

import app.util.NetworkException
import kotlinx.coroutines.CoroutineScope
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun unFavoriteItemContinuation(
    viewModel: FoodSearchViewModel,
    itemId: String
) {
    try {
        viewModel.getFoodListForStartUseCase.repository.updateFavorite(itemId, false)
        viewModel.updateFavoriteState(itemId, false)
    } catch (e: Exception) {
        // A failed write skips the state update, and the error is shown as a wrapped network
        // failure.
        viewModel.showFailure(NetworkException.WrappedNetworkException(e))
    }
}

/** The same work as a coroutine body, the form the food search's favourite toggle launches. */
class UnFavoriteItemContinuation(
    private val viewModel: FoodSearchViewModel,
    private val itemId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = unFavoriteItemContinuation(viewModel, itemId)
}
