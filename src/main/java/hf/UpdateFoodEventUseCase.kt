package hf

import app.data.firebase.FoodRemoteDataSource
import app.util.UseCase
import app.util.UseCaseException
import com.calbevan.startsolids.data.model.FoodEvent

class UpdateFoodEventUseCase(
    private val repository: FoodRemoteDataSource
) : UseCase<Unit, UpdateFoodEventUseCase.Params>() {
    @Throws(UseCaseException.Failure::class)
    override suspend fun doWork(params: Params) {
        // Exceptions from updateFoodEvent are not caught here; they leave doWork unchanged.
        repository.updateFoodEvent(params.foodEvent)
    }

    data class Params(val foodEvent: FoodEvent)
}
