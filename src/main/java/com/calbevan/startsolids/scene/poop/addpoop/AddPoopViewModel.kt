/*
 * Backs the add-poop form: the date and time fields, the colour and type selections, and an Add
 * button that checks them and saves a PoopEvent. Field clicks post single-use events that
 * AddPoopFragment turns into pickers. Saving logs an analytics event and then runs
 * SavePoopEventUseCase, whose result goes to handler objects.
 */
package com.calbevan.startsolids.scene.poop.addpoop

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import app.analytics.EventLogger
import form.BaseFormViewModel
import picker.PickerItem
import plan.PlanData
import enums.PoopColor
import enums.PoopType
import app.poop.SavePoopEventUseCase
import util.AppUtils
import app.util.SingleUseValue
import addpoop.FailureHandler
import addpoop.PoopAddedHandler
import com.calbevan.startsolids.data.model.PoopEvent
import ui.theme.Colors
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The selections and selectedDateTime come from BaseFormViewModel; this class supplies the fields
 * and the save path.
 */
class AddPoopViewModel(
    val repository: SavePoopEventUseCase,
    logEventUseCase: EventLogger,
    application: Application
): BaseFormViewModel(
    application = application,
    logEventUseCase = logEventUseCase
){
    /**
     * The subtitle is formatted once from today's date, when the ViewModel is built.
     */
    override val dateField = MutableLiveData(PickerItem(
        title = resolveString(R.string.common_date),
        subtitle = AppUtils.formatDate(LocalDate.now()),
        iconResource = R.drawable.ic_icons_calendar_filled,
        iconColor = Colors.calendarIconColor,
        onClick = ::onDateClicked
    ))

    /**
     * Clicking throws NullPointerException while selectedDateTime is null.
     */
    override val timeField = MutableLiveData(PickerItem(
        title = resolveString(R.string.common_time),
        subtitle = AppUtils.formatTime(LocalDateTime.now()),
        iconResource = R.drawable.ic_icons_clock_filled,
        iconColor = Colors.clockIconColor,
        onClick = {
            timeSelectionEvent.value = SingleUseValue(
                AppUtils.toHourMinute(selectedDateTime!!)
            )
        }
    ))

    /**
     * Color is checked before type, so with both missing only the color message appears. Null and
     * INVALID are both rejected.
     */
    val addButton = PlanData(R.string.add_button, onContinue = {
        if (selectedColor.value!= null && selectedColor.value != PoopColor.INVALID) {
            // Example: with a colour chosen but the type still INVALID, the poop_type text is
            // shown and nothing is saved.
            if (selectedType.value!= null && selectedType.value != PoopType.INVALID) {
                // Runs only when both selections are valid, and is cancelled if the ViewModel is
                // cleared.
                viewModelScope.launch { savePoop() }
            }
            else showText(R.string.poop_type)
        } else showText(R.string.poop_color_not_selected)
    })

    /**
     * Relies on addButton's checks, so color and type are non-null here. selectedDateTime must
     * also be set, or building the timestamp throws.
     */
    private suspend fun savePoop() {
        // These !! hold only because addButton checked both values first.
        val color = selectedColor.value!!
        val type = selectedType.value!!
        val params = mapOf(
            "poop_color" to color.key,
            "poop_type" to type.key
        )
        // The event is logged before saving, so it is sent even when the save then fails.
        logEventUseCase.analytics.logEvent(
            "poop_added",
            params
        )
        if (selectedDateTime!=null){
            val day = selectedDateTime!!.dayOfMonth
        }
        // The timestamp is selectedDateTime in epoch milliseconds, through AppUtils.toEpochMillis;
        // the !! throws if it was never set.
        val poop = PoopEvent(
            "1",
            dateTimeLong = AppUtils.toEpochMillis(selectedDateTime!!),
            poopColor = color,
            poopType = type,
        )
        val saveEventParam = SavePoopEventUseCase.Params(poop)
        // Success goes to PoopAddedHandler and failure to FailureHandler.
        repository.run(saveEventParam).handle(PoopAddedHandler(this) , FailureHandler(this))
    }
}
