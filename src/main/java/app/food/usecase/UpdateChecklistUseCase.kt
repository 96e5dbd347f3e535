/*
 * Passes a food key and its checked flag to the repository's updateChecklist, packed as Params for
 * the shared UseCase base type, and returns nothing.
 */
package app.food.usecase

import app.data.firebase.FoodRemoteDataSource
import app.util.UseCase

class UpdateChecklistUseCase(
    private val repository: FoodRemoteDataSource
) : UseCase<Unit, UpdateChecklistUseCase.Params>() {

    data class Params(val key: String, val isChecked: Boolean)

    override suspend fun buildUseCase(params: Params) {
        repository.updateChecklist(params.key, params.isChecked)
    }
}
