/*
 * Returns one food's detail map from the user's foods by key, and throws NullPointerException if
 * the user foods are null or the key is absent.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource

class GetFoodDetailUseCase(private val repository: FoodRemoteDataSource) {
    suspend fun run(key: String): HashMap<String, Any> {
        val foodDetailsMap = repository.getUserFoods()
        return foodDetailsMap!![key]!!
    }
}
