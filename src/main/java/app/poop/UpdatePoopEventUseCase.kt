/*
 * Updates a stored poop event through the remote poop data source, as a UseCase that takes the
 * event in Params and returns Unit.
 */
package app.poop

import app.data.firebase.PoopRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.PoopEvent

class UpdatePoopEventUseCase(private val repository: PoopRemoteDataSource) : UseCase<Unit, UpdatePoopEventUseCase.Params>() {
    override suspend fun buildUseCase(params: Params) {
        // Passes the event straight to the remote data source. Nothing is checked here.
        repository.updatePoopEvent(params.poopEvent)
    }

    data class Params(val poopEvent: PoopEvent)
}
