/*
 * Holds the edit-poop form. eventLiveData carries the event being edited, and every row (type,
 * colour, date, time) is a map over it, so a picker callback only has to replace that one value
 * through copy(). selectedDateTime holds the chosen moment separately; date and time picks update
 * it and the event's dateTimeLong together. The date and time rows carry ShowDatePickerAction and
 * ShowTimePickerAction as click actions, which raise the picker events the fragment turns into
 * dialogs. The update button checks the colour and type rows, then saves a new PoopEvent built
 * from them and selectedDateTime under the shown event's id.
 */
package com.calbevan.startsolids.scene.poop.updatepoop

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.PoopEvent
import plan.PlanData
import picker.PickerItem
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import enums.PoopColor
import enums.PoopType
import ui.theme.Colors
import app.poop.UpdatePoopEventUseCase
import util.AppUtils

class UpdatePoopViewModel(
    private val repository: UpdatePoopEventUseCase,
    eventLogger: EventLogger,
    application: Application,
) : BaseViewModel(application, eventLogger) {
    /**
     * Type, colour, date and time LiveData are all mapped from this, so setting it refreshes every
     * row at once.
     */
    val eventLiveData = MutableLiveData<PoopEvent>()

    /** Shows the colour picked in the colour picker, by rewriting the shown event. */
    fun onPoopColorSelected(color: PoopColor) {
        // Does nothing while eventLiveData has no value, since copy runs only on a non-null event;
        // the same holds for the type below.
        eventLiveData.value = eventLiveData.value?.copy(poopColor = color)
    }

    /** Shows the type picked in the type picker, by rewriting the shown event. */
    fun onPoopTypeSelected(type: PoopType) {
        eventLiveData.value = eventLiveData.value?.copy(poopType = type)
    }

    /** The date picked in the date picker, at the chosen time: saved with the event, and shown. */
    override fun onDateSelected(localDate: LocalDate) =
        showDateTime(localDate.atTime(selectedDateTime!!.toLocalTime()))

    /** The time picked in the time picker (its callback calls this with the hour and minute). */
    fun onTimeSelected(hour: Int, minute: Int) = showDateTime(selectedDateTime!!.toLocalDate().atTime(hour, minute))

    /**
     * Both picker callbacks end here and set selectedDateTime and dateTimeLong together, which
     * keeps the rows and saveEvent in step. For example, the chosen day at 09:00 becomes that day
     * at 14:30 when 14:30 is picked. If eventLiveData is empty, only selectedDateTime changes.
     */
    private fun showDateTime(dateTime: LocalDateTime) {
        selectedDateTime = dateTime
        eventLiveData.value = eventLiveData.value?.copy(dateTimeLong = AppUtils.toEpochMillis(dateTime))
    }

    /**
     * Like all LiveData.map results, this and the other mapped rows update their value only while
     * observed; the update button and saveEvent read the poopColorLiveData and poopTypeLiveData
     * values directly.
     */
    override val poopTypeLiveData: LiveData<PoopType> =
        eventLiveData.map { it.poopType }

    override val poopColorLiveData: LiveData<PoopColor> =
        eventLiveData.map { it.poopColor }

    /**
     * With no dateTimeLong, the date row falls back to today's date (and the time row to now).
     */
    override val dateItemLiveData: LiveData<PickerItem> =
        eventLiveData.map { event ->
            PickerItem(
                title = resolveString(R.string.common_date),
                subtitle = AppUtils.formatDate(event.dateTimeLong?.let {
                    AppUtils.toLocalDate(it)
                } ?: LocalDate.now()),
                iconResource = R.drawable.ic_icons_calendar_filled,
                iconColor = Colors.calendarIconColor,
                onClick = ShowDatePickerAction(this),
            )
        }

    /**
     * LocalDateTime.now() is read each time this map runs, so an event without dateTimeLong shows
     * the time of the latest emission, not a ticking clock.
     */
    override val timeItemLiveData: LiveData<PickerItem> =
        eventLiveData.map { event ->

            PickerItem(
                title = resolveString(R.string.common_time),
                subtitle = AppUtils.formatTime(event.dateTimeLong?.let {
                    AppUtils.toLocalDateTime(it)
                } ?: LocalDateTime.now()),
                iconResource = R.drawable.ic_icons_clock_filled,
                iconColor = Colors.clockIconColor,
                onClick = ShowTimePickerAction(this),
            )
        }

    val updateButton: PlanData =
        PlanData(
            label = R.string.update_button,
            onContinue = {
                when {
                    // Colour is checked before type, so only the colour message shows when both
                    // are missing; INVALID counts as unset.
                    poopColorLiveData.value == null || poopColorLiveData.value == PoopColor.INVALID -> {
                        showText(R.string.poop_color_not_selected)
                    }

                    poopTypeLiveData.value == null || poopTypeLiveData.value == PoopType.INVALID -> {
                        showText(R.string.poop_type)
                    }

                    else -> {
                        // The save runs in viewModelScope and is cancelled if the ViewModel is
                        // cleared.
                        viewModelScope.launch {
                            saveEvent()
                        }
                    }
                }
            },
        )

    /**
     * Expects colour and type to be non-null and valid; the update button's checks ensure this
     * before launching.
     */
    private suspend fun saveEvent() {
        // Each key is the enum's lower-case name, so PoopColor.GREEN is sent as "green" and
        // PoopType.NORMAL_SOLID as "normal_solid".
        val params = mapOf(
            "poop_color" to poopColorLiveData.value!!.key,
            "poop_type" to poopTypeLiveData.value!!.key,
        )
        // Logged before the save, so the event is recorded even if the repository call fails.
        logEventUseCase.analytics.logEvent("poop_updated", params)
        // Reuses the shown event's id; "1" is used only when eventLiveData has no value.
        val id = eventLiveData.value?.id ?: "1"
        // Built fresh rather than copied, so dateTimeLong comes from selectedDateTime. When the
        // original event had no time, the fragment set selectedDateTime to now, and that moment is
        // saved even if no picker was used.
        val event = PoopEvent(
            id = id,
            dateTimeLong = AppUtils.toEpochMillis(selectedDateTime!!),
            poopColor = poopColorLiveData.value!!,
            poopType = poopTypeLiveData.value!!,
        )
        // Success navigates back; failure shows the error and stays on screen.
        repository.run(UpdatePoopEventUseCase.Params(event)).handle(
            { navigateBack() },
            { handleFailure(it) },
        )
    }
}
