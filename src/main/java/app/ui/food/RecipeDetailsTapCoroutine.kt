package app.ui.food

import com.calbevan.startsolids.scene.food.detail.FoodDetailViewModel

class RecipeDetailsTapCoroutine(
    private val viewModel: FoodDetailViewModel,
    private val foodId: String,
) {
    suspend operator fun invoke() {
        try {
            val user =
                viewModel.userUseCase.repository.getUser()

            // Assigned before navigating; if getUser throws, the previous flag value stays.
            viewModel.isPremiumUser = user.isPremiumUser
            viewModel.navigateToRecipeDetails(foodId)
        } catch (e: Exception) {
            // Navigate anyway when the user could not be loaded
            viewModel.navigateToRecipeDetails(foodId)
        }
    }
}
