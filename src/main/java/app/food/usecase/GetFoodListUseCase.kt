/*
 * Prefers the user's own food list and falls back to the starting list only when that is null; the
 * result can still be null.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource

class GetFoodListUseCase(
    private val repository: FoodRemoteDataSource,
) {
    suspend fun buildUseCase(): HashMap<String, HashMap<String, Any>>? {
        return repository.getUserFoods() ?: repository.getFoodListForStart()
    }
}
