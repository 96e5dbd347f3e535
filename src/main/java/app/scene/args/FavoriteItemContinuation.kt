/*
 * Marks a food as favourite through getUserFoodsUseCase's repository, then updates the view
 * model's favourite state; a class wraps this as a coroutine body.
 */
package app.scene.args

import app.util.NetworkException
import kotlinx.coroutines.CoroutineScope
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun favoriteItemContinuation(
    viewModel: FoodSearchViewModel,
    itemId: String
) {
    try {
        viewModel.getUserFoodsUseCase.repository.updateFavorite(itemId, true)
        viewModel.updateFavoriteState(itemId, true)
    } catch (e: Exception) {
        // If the write throws, the state update is skipped and the error is shown as a wrapped
        // network failure.
        viewModel.showFailure(NetworkException.WrappedNetworkException(e))
    }
}

/** The same work as a coroutine body, the form the food search's favourite toggle launches. */
class FavoriteItemContinuation(
    private val viewModel: FoodSearchViewModel,
    private val itemId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = favoriteItemContinuation(viewModel, itemId)
}
