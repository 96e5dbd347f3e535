package app.search

import app.data.firebase.FoodRemoteDataSource

/**
 * Search text is stored lowercased as the first argument, original as the second.
 */
class SearchService constructor(val repository: FoodRemoteDataSource){

    suspend fun search(toString: String) {
        repository.addCustomFood(toString.lowercase(), toString)
    }
}
