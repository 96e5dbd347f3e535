package com.calbevan.startsolids.scene.calendar

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.Event
import com.calbevan.startsolids.data.model.FoodEvent
import com.calbevan.startsolids.data.model.PoopEvent
import com.calbevan.startsolids.data.model.SleepEvent
import alarm.AlarmScheduler
import app.analytics.EventLogger
import app.events.CustomFoodEventUIModel
import app.events.EventUIModel
import app.events.FoodEventUIModel
import app.events.PoopEventUIModel
import app.events.SleepEventUIModel
import app.ui.nav.OnEventChangeListener
import app.ui.nav.TextDescriptions
import com.calbevan.startsolids.internal.localnotification.alarm.AlarmType
import event.GetEventsUseCase
import event.RemoveEventUseCase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import util.AppUtils

class CalendarViewModel(
    application: Application,
    val getEventsUseCase: GetEventsUseCase,
    private val removeEventUseCase: RemoveEventUseCase,
    private val alarmScheduler: AlarmScheduler,
    eventLogger: EventLogger
) : BaseViewModel(application, eventLogger), CalendarActions, CalendarEventHandler, OnEventChangeListener {

    enum class MonthDirection { Previous, Next }

    /**
     * Setting the same direction twice still notifies observers, so repeated taps each navigate.
     */
    val moveCalendarLiveData = MutableLiveData<MonthDirection>()

    val selectedDate = MutableLiveData<String>()

    /**
     * Starts empty rather than null, so lookups find nothing until events load.
     */
    val events = MutableLiveData<List<Event>>(emptyList())

    /** Every loaded event as a tracker row. */
    val filteredEventsLiveData = MutableLiveData<List<EventUIModel>>(emptyList())

    val itemsByDate = MutableLiveData<Map<LocalDate, List<EventUIModel>>>(emptyMap())

    /** The calendar day whose events the tracker list shows; today at first. */
    val selectedDay = MutableLiveData(LocalDate.now())

    /** The rows of the selected day, kept up to date with the loaded events. */
    val selectedItems = MediatorLiveData<List<EventUIModel>>().apply {
        val update = { _: Any? -> value = itemsByDate.value?.get(selectedDay.value).orEmpty() }
        addSource(itemsByDate, update)
        addSource(selectedDay, update)
    }

    /** The visible month's title ("March 2023"), which the month picker shows. */
    val title = MutableLiveData<String>()

    /** The legend texts, which the colour scheme holds. */
    val descriptions: TextDescriptions get() = colorScheme

    val colorScheme = EventColorScheme(
        foodColor = R.color.foodColor,
        sleepColor = R.color.sleepColor,
        poopColor = R.color.poopColor,
        foodTextDesc = R.string.foodTextDesc,
        sleepTextDesc = R.string.sleepTextDesc,
        poopTextDesc = R.string.poopTextDesc
    )

    init {
        // Epoch millis of the next 22:13, when the reminder alarm is set to go off
        val maxDateToGo = LocalDateTime.now().withHour(22).withMinute(13).withSecond(0)
        // Uses the system default zone. At 23:00 this gives tomorrow's 22:13, and at 21:00 it
        // gives today's.
        val maxMillis = (if (LocalDateTime.now().isAfter(maxDateToGo))
            maxDateToGo.plusDays(1) else maxDateToGo)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        alarmScheduler.schedule(application, AlarmType.FIRST, maxMillis)
    }

    /** The rows loaded events are merged into. */
    fun currentEvents(): List<EventUIModel> = filteredEventsLiveData.value.orEmpty()

    /**
     * The tracker row of an event: food (or custom food), poop and sleep events.
     */
    fun toUiModel(event: Event): EventUIModel? {
        val application = getApplication<Application>()
        val dateTime = AppUtils.toLocalDateTime(event.dateTimeLong ?: 0L)
        val time = AppUtils.formatTime(dateTime)
        return when (event) {
            is FoodEvent -> if (event.customFood) {
                CustomFoodEventUIModel(event.id, dateTime, event.foodDisplayName, time, event.reaction)
            } else {
                val name = AppUtils.getStringResource(application, event.food)
                    .let { if (it != 0) application.getString(it) else event.foodDisplayName }
                FoodEventUIModel(event.id, dateTime, name, time, AppUtils.getImageResource(application, event.food).takeIf { it != 0 }, event.reaction)
            }
            is PoopEvent -> PoopEventUIModel(event.id, dateTime, resolveString(R.string.poopTextDesc), time, event.poopColor, event.poopType)
            is SleepEvent -> SleepEventUIModel(event.id, dateTime, resolveString(R.string.sleepTextDesc), time)
            else -> null
        }
    }

    /** Shows the events of [date] in the tracker list. */
    fun selectDay(date: LocalDate) {
        selectedDay.value = date
    }

    /**
     * Route to the appropriate screen for the item.
     */
    override fun onItemClicked(item: EventUIModel) {
        // An id with no loaded event returns silently. The item's subtype must match the event's
        // class, or the cast below throws.
        val event = events.value?.firstOrNull { it.id == item.id } ?: return
        when (item) {
            is FoodEventUIModel, is CustomFoodEventUIModel -> emit(ShowFoodEvent(event as FoodEvent, false))
            is PoopEventUIModel -> emit(ShowPoopEvent(event as PoopEvent, false))
            // No screen is opened for other (sleep) events
            else -> Unit
        }
    }

    override fun selectDate(date: String) {
        selectedDate.value = date
    }

    override fun nextMonth() {
        moveCalendarLiveData.value = MonthDirection.Next
    }

    override fun onItemRemoved(item: EventUIModel) {
        // The lookup runs on the calling thread before launch, so it uses the list as it is at
        // call time.
        val event = events.value?.firstOrNull { it.id == item.id }

        viewModelScope.launch {
            if (event == null) return@launch
            // Failures go to handleFailure.
            removeEventUseCase.run(RemoveEventUseCase.Params(event))
                .handle(::onEventRemovedSuccess, ::handleFailure)
        }
    }

    override fun previousMonth() {
        moveCalendarLiveData.value = MonthDirection.Previous
    }

    // Nothing to do after a successful removal
    private fun onEventRemovedSuccess() {
    }

}
