/*
 * Same shape as AddSleepEventUseCase but calls updateSleepEvent, so the params' event must carry
 * the id of the sleep event it replaces.
 */
package event

import app.data.firebase.SleepRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.SleepEvent

/**
 * Overwrites an existing sleep event (by its id) through the sleep data source.
 */
class UpdateSleepEventUseCase(private val repository: SleepRemoteDataSource) :
    UseCase<Unit, UpdateSleepEventUseCase.Params>() {
    override suspend fun buildUseCase(params: Params) = repository.updateSleepEvent(params.sleepEvent)

    data class Params(val sleepEvent: SleepEvent)
}
