package app.scene.args

import app.util.NetworkException
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun unFavoriteItemContinuation(
    viewModel: FoodSearchViewModel,
    itemId: String
) {
    // Favourite state clears only after the remote call succeeds; any failure is shown wrapped.
    try {
        viewModel.remoteFoodRepository.repository.setFavorite(itemId, false)
        viewModel.updateFavoriteState(itemId, false)
    } catch (e: Exception) {
        viewModel.showFailure(NetworkException.WrappedNetworkException(e))
    }
}
