/*
 * Forwards the params' sleep event to saveSleepEvent. Callers run it through run(Params) and
 * handle its result, as UpdatePoopViewModel does with its own use case.
 */
package event

import app.data.firebase.SleepRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.SleepEvent

/**
 * Saves a new sleep event through the sleep data source.
 */
class AddSleepEventUseCase(private val repository: SleepRemoteDataSource) : UseCase<Unit, AddSleepEventUseCase.Params>() {
    override suspend fun buildUseCase(params: Params) = repository.saveSleepEvent(params.sleepEvent)

    data class Params(val sleepEvent: SleepEvent)
}
