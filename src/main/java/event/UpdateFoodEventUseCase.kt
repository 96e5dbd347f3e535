package event

import app.data.firebase.FoodRemoteDataSource
import app.util.UseCase
import app.util.NetworkException
import com.calbevan.startsolids.data.model.FoodEvent

class UpdateFoodEventUseCase(
    private val repository: FoodRemoteDataSource
) : UseCase<Unit, UpdateFoodEventUseCase.Params>() {
    @Throws(NetworkException::class)
    override suspend fun buildUseCase(params: Params) {
        // Exceptions from updateFoodEvent are not caught here; they leave buildUseCase unchanged.
        repository.updateFoodEvent(params.foodEvent)
    }

    data class Params(val foodEvent: FoodEvent)
}
