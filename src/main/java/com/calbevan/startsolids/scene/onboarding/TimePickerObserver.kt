/*
 * Lets onboarding edit the poop time with the time picker.
 */
package com.calbevan.startsolids.scene.onboarding

import androidx.lifecycle.Observer
import app.util.SingleUseValue
import com.calbevan.startsolids.internal.extension.showTimePicker
import util.AppUtils

/**
 * Opens the time picker at the hour and minute the view model posts; the picked time replaces the
 * poop event's hour and minute and is shown in the time field.
 */
class TimePickerObserver(private val fragment: OnBoardingFragment) : Observer<SingleUseValue<Pair<Int, Int>?>> {
    override fun onChanged(value: SingleUseValue<Pair<Int, Int>?>) {
        // Nothing opens for a consumed or null value.
        value.consume()?.let { (hour, minute) ->
            fragment.requireContext().showTimePicker(hour, minute) { h, m ->
                val viewModel = fragment.viewModel
                // Only the time changes: picking 14:05 keeps the day and the seconds and sets hour
                // 14, minute 5. This throws if selectedDateTime is null.
                val dateTime = viewModel.selectedDateTime!!.withHour(h).withMinute(m)
                viewModel.selectedDateTime = dateTime
                // A null timeItem stays null.
                viewModel.timeItem.value = viewModel.timeItem.value?.copy(subtitle = AppUtils.formatTime(dateTime))
            }
        }
    }
}
