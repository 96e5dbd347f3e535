/*
 * Opens the platform TimePickerDialog and turns its result into a plain hour-and-minute callback.
 * It can be called as a Context extension or as a top-level function that takes the context first.
 */
package com.calbevan.startsolids.internal.extension

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat

/**
 * Opens a time picker at hour:min (24-hour clock if the device uses it); the picked hour (0–23)
 * and minute go to callback.
 */
fun Context.showTimePicker(hour: Int, min: Int, callback: (Int, Int) -> Unit) {
    // The last argument takes the dialog's clock style from the device setting, and the callback
    // is wrapped in TimeSetListener.
    TimePickerDialog(this, TimeSetListener(callback), hour, min, DateFormat.is24HourFormat(this)).show()
}

/** The same picker, with the context given as an argument. */
@JvmName("showTimePickerIn")
fun showTimePicker(context: Context, initialHour: Int, initialMinute: Int, inputHandler: (Int, Int) -> Unit) =
    context.showTimePicker(initialHour, initialMinute, inputHandler)
