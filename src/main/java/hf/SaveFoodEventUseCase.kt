package hf

import app.data.firebase.FoodRemoteDataSource
import app.util.UseCase
import app.util.UseCaseException
import com.calbevan.startsolids.data.model.FoodEvent

class SaveFoodEventUseCase(
    private val repository: FoodRemoteDataSource
) : UseCase<Unit, SaveFoodEventUseCase.Params>() {
    @Throws(UseCaseException.Failure::class)
    override suspend fun doWork(params: Params) {
        // Exceptions from saveFoodEvent are not caught here; they leave doWork unchanged.
        repository.saveFoodEvent(params.foodEvent)
    }

    data class Params(val foodEvent: FoodEvent)
}
