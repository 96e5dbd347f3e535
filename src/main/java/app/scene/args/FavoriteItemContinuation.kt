package app.scene.args

import app.util.NetworkException
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun favoriteItemContinuation(
    viewModel: FoodSearchViewModel,
    itemId: String
) {
    // Favourite state changes only after the remote call succeeds; any failure is shown wrapped.
    try {
        viewModel.searchRepository.repository.setFavorite(itemId, true)
        viewModel.updateFavoriteState(itemId, true)
    } catch (e: Exception) {
        viewModel.showFailure(NetworkException.WrappedNetworkException(e))
    }
}
