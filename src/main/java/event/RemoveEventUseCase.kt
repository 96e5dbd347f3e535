/*
 * Hands the whole Event, not only an id, to removeEvent and yields Unit, so a caller learns only
 * success or failure.
 */
package event

import app.data.firebase.EventRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.Event

/**
 * Deletes one event document (events/{id}).
 */
class RemoveEventUseCase(private val repository: EventRemoteDataSource) : UseCase<Unit, RemoveEventUseCase.Params>() {
    override suspend fun buildUseCase(params: Params) = repository.removeEvent(params.event)

    data class Params(val event: Event)
}
