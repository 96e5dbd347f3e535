/*
 * Loads the food list through its use case into the view model; any failure instead puts a
 * connection-error alert on the screen data and logs the exception.
 */
package app.scene.args

import android.util.Log
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.foodsearch.FoodSearchScreenData
import com.calbevan.startsolids.scene.foodsearch.FoodSearchViewModel

suspend fun fetchFoodListContinuation(viewModel: FoodSearchViewModel) {
    try {
        val foods = viewModel.getFoodListUseCase.buildUseCase()
        viewModel.loadRemoteFoods(foods)
    } catch (e: Exception) {
        val current = viewModel.screenData
        // With no screen data yet, a new one holds only the alert; otherwise a copy keeps the
        // existing fields.
        viewModel.screenData = if (current == null) {
            FoodSearchScreenData(
                alertMessage = viewModel.resolveString(R.string.food_search_connection_error)
            )
        } else {
            viewModel.screenData?.copy(
                alertMessage = viewModel.resolveString(R.string.food_search_connection_error)
            )
        }
        Log.e("Demoo", "error $e")
    }
}
