/*
 * Clears the favorite flag for the loaded item in the repository, then mirrors that change in the
 * UI model.
 */
package app.ui.food

import app.util.NetworkException
import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class UnfavoriteItemCoroutine(private val viewModel: FoodDetailViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.unfavoriteUseCase.repository.updateFavorite(checkNotNull(viewModel.uiModel.value).key, false)
            // Runs only after the repository call succeeds, so a failed call leaves the shown flag
            // unchanged.
            viewModel.uiModel.value = viewModel.uiModel.value?.withFavorite(false)
        } catch (e: Exception) {
            viewModel.showFailure(NetworkException.WrappedNetworkException(e))
        }
    }
}
