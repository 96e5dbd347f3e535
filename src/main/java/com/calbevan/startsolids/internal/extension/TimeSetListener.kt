/*
 * Adapts a lambda to TimePickerDialog's time-set callback, passing on the chosen hour and minute
 * and ignoring the picker view.
 */
package com.calbevan.startsolids.internal.extension

import android.app.TimePickerDialog
import android.widget.TimePicker

class TimeSetListener(val action: (hour: Int, minute: Int) -> Unit) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        action.invoke(hourOfDay, minute)
    }
}
