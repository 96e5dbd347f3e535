package app.ui.nav

import app.common.mergeWith
import app.logging.DebugLogger
import app.util.UseCase
import com.calbevan.startsolids.scene.calendar.CalendarViewModel

suspend fun CalendarViewModel.loadEvents() {
    getEventsUseCase.run(
        UseCase.None
    ).fold(this::handleFailure) { loadedEvents ->
        DebugLogger.log("onGetEvents: $loadedEvents")
        events.value = loadedEvents

        // events gets only the loaded list. The filtered and by-date data get the loaded
        // events merged into the current ones.
        val current = currentEvents().mergeWith(loadedEvents.mapNotNull(::toUiModel))
        filteredEventsLiveData.value = current
        // Keyed by each event's local date, the key CalendarDayBinder looks up.
        itemsByDate.value = current.groupBy { event ->
            event.dateTime.toLocalDate()
        }
    }
}
