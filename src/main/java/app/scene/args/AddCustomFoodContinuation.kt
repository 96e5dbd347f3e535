package app.scene.args

import com.calbevan.startsolids.data.model.User
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun addCustomFoodContinuation(viewModel: FoodSearchViewModel) {
    try {
        val user: User = viewModel.userRepository.source.getUser()
        viewModel.hasPremium = user.isPremiumUser
        viewModel.checkCustomFoodAccess()
    } catch (e: Exception) {
        // Access is still checked when loading the user fails, using the earlier hasPremium value.
        viewModel.checkCustomFoodAccess()
    }
}
