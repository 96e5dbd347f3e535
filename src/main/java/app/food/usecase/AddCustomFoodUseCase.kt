/*
 * Forwards a typed food name to the remote food data source in one suspend call.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource

/**
 * Adds a custom food to the user's foods: the name is stored lowercased as the first argument,
 * original as the second.
 */
class AddCustomFoodUseCase constructor(val repository: FoodRemoteDataSource){

    suspend fun run(foodName: String) {
        // Kotlin's lowercase() is locale-invariant, so "Apple" is sent as ("apple", "Apple").
        repository.addCustomFood(foodName.lowercase(), foodName)
    }
}
