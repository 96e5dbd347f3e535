/*
 * Rewrites an existing sleep event with the chosen date and time, keeps the event's id, and closes
 * the screen once the update use case result is handled. selectedEvent must hold the event and
 * dateTime must be set before saving, because both are read with !!.
 */
package com.calbevan.startsolids.scene.sleep.updateSleep

import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.SleepEvent
import app.util.toEpochMillis
import kotlinx.coroutines.launch
import updatesleep.UpdateSleepFailureHandler
import updatesleep.UpdateSleepSuccessHandler
import event.UpdateSleepEventUseCase
import viewmodel.BaseSleepViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class UpdateSleepViewModel(
    private val updateSleepUseCase: UpdateSleepEventUseCase,
    eventLogger: EventLogger,
    application: Application
) : BaseSleepViewModel(application, eventLogger) {
    /**
     * The fragment fills this from its navigation arguments. Saving reuses only its id.
     */
    val selectedEvent = MutableLiveData<SleepEvent>()
    override fun setDate(value: LocalDate) {
        dateTime = LocalDateTime.of(value, LocalTime.of(dateTime!!.hour, dateTime!!.minute))
    }

    override fun saveSleepEvent() {
        viewModelScope.launch {
            updateSleepEvent()
            finish()
        }
    }

    override fun getButtonLabel(): String {
        return resolveString(R.string.update_button)
    }

    private suspend fun updateSleepEvent() {
        // Start and end are both taken from dateTime, so the updated event's start equals its end.
        val event = SleepEvent(
            id = selectedEvent.value!!.id,
            dateTimeLong = dateTime!!.toEpochMillis(), dateTimeLongEnd = dateTime!!.toEpochMillis()
        )
        updateSleepUseCase.run(UpdateSleepEventUseCase.Params(event)).handle(
            UpdateSleepSuccessHandler(this),
            UpdateSleepFailureHandler(this)
        )
    }
}
