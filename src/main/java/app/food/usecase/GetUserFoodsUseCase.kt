/*
 * Reads the user's own food list through the remote food data source in one suspend call.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource

/**
 * Gives access to the user's own food list (foods/{uid}); callers also reach the data source
 * through [repository] to update favourites.
 */
class GetUserFoodsUseCase(val repository: FoodRemoteDataSource) {
    /**
     * A null from the data source is passed on to the caller.
     */
    suspend fun buildUseCase(): HashMap<String, HashMap<String, Any>>? = repository.getUserFoods()
}
