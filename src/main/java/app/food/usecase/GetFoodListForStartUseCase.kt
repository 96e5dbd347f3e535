/*
 * Exposes the starter food list as one suspend call on the remote food data source.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource

/**
 * Gives access to the starter food list (foods/main_food_list_for_start, copied to the user);
 * callers also reach the data source through [repository] to update favourites.
 */
class GetFoodListForStartUseCase(val repository: FoodRemoteDataSource) {
    /**
     * The nested map passes through with no filtering.
     */
    suspend fun buildUseCase(): HashMap<String, HashMap<String, Any>> = repository.getFoodListForStart()
}
