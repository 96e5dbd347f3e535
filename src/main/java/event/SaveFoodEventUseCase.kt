package event

import app.data.firebase.FoodRemoteDataSource
import app.util.UseCase
import app.util.NetworkException
import com.calbevan.startsolids.data.model.FoodEvent

class SaveFoodEventUseCase(
    private val repository: FoodRemoteDataSource
) : UseCase<Unit, SaveFoodEventUseCase.Params>() {
    @Throws(NetworkException::class)
    override suspend fun buildUseCase(params: Params) {
        // Exceptions from saveFoodEvent are not caught here; they leave buildUseCase unchanged.
        repository.saveFoodEvent(params.foodEvent)
    }

    data class Params(val foodEvent: FoodEvent)
}
