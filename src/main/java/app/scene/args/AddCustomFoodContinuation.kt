package app.scene.args

import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun addCustomFoodContinuation(viewModel: FoodSearchViewModel) {
    try {
        val user: User = viewModel.userRepository.dataSource.getUser()
        viewModel.hasPremium = user.isPremiumUser
        viewModel.checkCustomFoodAccess()
    } catch (e: Exception) {
        // Access is still checked when loading the user fails, using the earlier hasPremium value.
        viewModel.checkCustomFoodAccess()
    }
}

/** The same work as a coroutine body, the form the "add custom food" button launches. */
class AddCustomFoodContinuation(private val viewModel: FoodSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addCustomFoodContinuation(viewModel)
}
