package com.calbevan.startsolids.scene.poop.gallelin

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.PoopEvent
import component.PlanData
import component.SummaryItem
import java.time.LocalDate
import kotlinx.coroutines.launch
import model.PoopColor
import model.PoopType
import ui.theme.Colors
import app.poop.GalleLinEventUseCase
import util.AppUtils

class GalleLinViewModel(
    private val repository: GalleLinEventUseCase,
    eventLogger: EventLogger,
    application: Application,
) : BaseViewModel(application, eventLogger) {
    /**
     * Type, colour, date and time LiveData are all mapped from this, so setting it refreshes every
     * row at once.
     */
    val eventLiveData = MutableLiveData<PoopEvent>()

    override val poopTypeLiveData: LiveData<PoopType> =
        eventLiveData.map { it.poopType }

    override val poopColorLiveData: LiveData<PoopColor> =
        eventLiveData.map { it.poopColor }

    /**
     * With no dateTimeLong, the date row falls back to today's date.
     */
    override val dateItemLiveData: LiveData<SummaryItem> =
        eventLiveData.map { event ->
            SummaryItem(
                label = getString(R.string.common_date),
                value = AppUtils.formatDate(event.dateTimeLong?.let {
                    AppUtils.toLocalDate(it)
                } ?: LocalDate.now()),
                iconRes = R.drawable.ic_icons_calendar_filled,
                iconColor = Colors.dateColor,
                action = SaveAction(this),
            )
        }

    override val timeItemLiveData: LiveData<SummaryItem> =
        eventLiveData.map { event ->

            SummaryItem(
                label = getString(R.string.common_time),
                value = AppUtils.formatTime(event.dateTimeLong?.let {
                    AppUtils.toLocalDateTime(it)
                }!!),
                iconRes = R.drawable.ic_icons_clock_filled,
                iconColor = Colors.timeColor,
                action = ShowDatePickerAction(this),
            )
        }

    val updateButton: PlanData =
        PlanData(
            nameRes = R.string.update_button,
            onClick = {
                when {
                    // Colour is checked before type, so only the colour message shows when both
                    // are missing; INVALID counts as unset.
                    poopColorLiveData.value == null || poopColorLiveData.value == PoopColor.INVALID -> {
                        showMessage(R.string.poop_color_not_selected)
                    }

                    poopTypeLiveData.value == null || poopTypeLiveData.value == PoopType.INVALID -> {
                        showMessage(R.string.poop_type)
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
        val params = mapOf(
            "poop_color" to poopColorLiveData.value!!.key,
            "poop_type" to poopTypeLiveData.value!!.key,
        )
        // Logged before the save, so the event is recorded even if the repository call fails.
        eventLogger.tracker.logEvent("poop_updated", params)
        selectedDateTime?.dayOfMonth
        // Reuses the shown event's id; "1" is used only when eventLiveData has no value.
        val id = eventLiveData.value?.id ?: "1"
        val event = PoopEvent(
            id = id,
            dateTimeLong = AppUtils.toMillis(selectedDateTime!!),
            poopColor = poopColorLiveData.value!!,
            poopType = poopTypeLiveData.value!!,
        )
        // Success navigates back; failure shows the error and stays on screen.
        repository.execute(GalleLinEventUseCase.Params(event)).fold(
            { navigateBack() },
            { showError(it) },
        )
    }
}
