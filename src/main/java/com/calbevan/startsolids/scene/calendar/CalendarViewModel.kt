package com.calbevan.startsolids.scene.calendar

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.Event
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.data.model.SleepEvent
import alarm.AlarmScheduler
import app.analytics.EventLogger
import be.CalendarActions
import event.GetEventsUseCase
import event.RemoveEventUseCase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import qc.BaseViewModel
import xd.CalendarEventHandler
import xd.EventColorScheme
import xd.ShowFoodEvent
import xd.ShowPoopEvent
import yd.CalendarItem
import yd.FoodItem
import yd.PoopItem
import yd.SleepItem

class CalendarViewModel(
    application: Application,
    private val eventRepository: GetEventsUseCase,
    private val eventDataSource: RemoveEventUseCase,
    alarmScheduler: AlarmScheduler,
    eventLogger: EventLogger
) : BaseViewModel(application, eventLogger), CalendarActions, CalendarEventHandler {

    enum class Direction { Previous, Next }

    /**
     * Setting the same direction twice still notifies observers, so repeated taps each navigate.
     */
    private val navigation = MutableLiveData<Direction>()

    val selectedDate = MutableLiveData<String>()

    /**
     * Starts empty rather than null, so lookups find nothing until events load.
     */
    private val events = MutableLiveData<List<Event>>(emptyList())

    val itemsByDate = MutableLiveData<Map<LocalDate, List<CalendarItem>>>(emptyMap())

    val selectedItems = MutableLiveData<List<CalendarItem>>()

    val title = MutableLiveData<String>()

    val colorScheme = EventColorScheme(
        foodColor = R.color.foodColor,
        sleepColor = R.color.sleepColor,
        poopColor = R.color.poopColor,
        foodTextDesc = R.string.foodTextDesc,
        sleepTextDesc = R.string.sleepTextDesc,
        poopTextDesc = R.string.poopTextDesc
    )

    init {
        // Epoch millis of the next 22:13; the value is not used
        val maxDateToGo = LocalDateTime.now().withHour(22).withMinute(13).withSecond(0)
        // Uses the system default zone. At 23:00 this gives tomorrow's 22:13, and at 21:00 it
        // gives today's.
        val maxMillis = (if (LocalDateTime.now().isAfter(maxDateToGo))
            maxDateToGo.plusDays(1) else maxDateToGo)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    }

    /**
     * Route to the appropriate screen for the item.
     */
    override fun openItem(item: CalendarItem) {
        // An id with no loaded event returns silently. The item's subtype must match the event's
        // class, or the cast below throws.
        val event = events.value?.firstOrNull { it.id == item.id } ?: return
        when (item) {
            is FoodItem -> emit(ShowFoodEvent(event as FoodEvent, false))
            // No screen is opened for sleep events
            is SleepItem -> event as SleepEvent
            is PoopItem -> emit(ShowPoopEvent(event as PoopEvent, false))
        }
    }

    override fun selectDate(date: String) {
        selectedDate.value = date
    }

    override fun nextMonth() {
        navigation.value = Direction.Next
    }

    override fun removeItem(item: CalendarItem) {
        // The lookup runs on the calling thread before launch, so it uses the list as it is at
        // call time.
        val event = events.value?.firstOrNull { it.id == item.id }

        viewModelScope.launch {
            if (event == null) return@launch
            // Failures go to handleFailure.
            eventDataSource.run(RemoveEventUseCase.Params(event))
                .handle(::onEventRemovedSuccess, ::handleFailure)
        }
    }

    override fun previousMonth() {
        navigation.value = Direction.Previous
    }

    // Nothing to do after a successful removal
    private fun onEventRemovedSuccess() {
    }

}
