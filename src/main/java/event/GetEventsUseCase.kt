/*
 * Takes UseCase.None as its params since it needs no input, and passes null for both arguments of
 * getEvents.
 */
package event

import app.data.firebase.EventRemoteDataSource
import app.util.UseCase
import com.calbevan.startsolids.data.model.Event

/**
 * Reads all of the signed-in user's events (food, poop and sleep), with no date bounds.
 */
class GetEventsUseCase(private val repository: EventRemoteDataSource) : UseCase<List<Event>, UseCase.None>() {
    override suspend fun buildUseCase(params: None): List<Event> = repository.getEvents(null, null)
}
