/*
 * Builds a new sleep event from the chosen date and time, saves it through the add use case, then
 * closes the screen. The base class holds dateTime, and both setDate and the save path read it
 * with !!, so it must be set before either runs.
 */
package com.calbevan.startsolids.scene.sleep.addSleep

import addsleep.AddSleepFailureHandler
import addsleep.AddSleepSuccessHandler
import app.analytics.EventLogger
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.SleepEvent
import app.util.toEpochMillis
import kotlinx.coroutines.launch
import event.AddSleepEventUseCase
import viewmodel.BaseSleepViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class AddSleepViewModel(
    private val addSleepUseCase: AddSleepEventUseCase,
    eventLogger: EventLogger,
    application: Application
) : BaseSleepViewModel(application, eventLogger) {

    override fun setDate(value: LocalDate) {
        // Replaces only the day and keeps the current hour and minute, so a newly picked day with
        // 21:30 set still reads 21:30.
        dateTime = LocalDateTime.of(value, LocalTime.of(dateTime!!.hour, dateTime!!.minute))
    }

    override fun saveSleepEvent() {
        viewModelScope.launch {
            addSleepEvent()
            // finish() runs only after addSleepEvent has returned and its result has gone to a
            // handler.
            finish()
        }
    }

    private suspend fun addSleepEvent() {
        logEventUseCase.analytics.logEvent("sleep_added", null)
        val dateTimeLong = dateTime!!.toEpochMillis()
        // Start and end both come from the same dateTime, so they are equal.
        val dateTimeUpdateLong = dateTime!!.toEpochMillis()
        // Every added event gets the id "1".
        val event = SleepEvent(
            id = "1",
            dateTimeLong = dateTimeLong,
            dateTimeLongEnd = dateTimeUpdateLong
        )
        addSleepUseCase.run(AddSleepEventUseCase.Params(event)).handle(
            AddSleepSuccessHandler(this),
            AddSleepFailureHandler(this)
        )
    }


    override fun getButtonLabel(): String {
        return resolveString(R.string.add_button)
    }
}
