/*
 * Params carries only the food key; the list comes back as getFoodEvents returns it, with no
 * filtering or ordering here.
 */
package event

import app.data.firebase.EventRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.FoodEvent

/**
 * Reads the signed-in user's food events for one food key.
 */
class GetFoodEventsUseCase(private val repository: EventRemoteDataSource) :
    UseCase<List<FoodEvent>, GetFoodEventsUseCase.Params>() {
    override suspend fun buildUseCase(params: Params): List<FoodEvent> = repository.getFoodEvents(params.foodKey)

    data class Params(val foodKey: String)
}
