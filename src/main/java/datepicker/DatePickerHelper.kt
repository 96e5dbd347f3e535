package datepicker

import android.app.DatePickerDialog
import android.content.Context
import dialog.DatePickerDialogFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Opens a date picker limited to the days between two epoch-millis bounds (given in either
 * order); the picked day goes to a [DatePickerDialogFragment.Listener].
 */
class DatePickerHelper(private val context: Context) {
    private var startInMillis = System.currentTimeMillis()
    private var endInMillis = System.currentTimeMillis()

    fun setStartInMillis(millis: Long) {
        startInMillis = millis
    }

    fun setEndInMillis(millis: Long) {
        endInMillis = millis
    }

    /** Shows the picker at [day], or at the latest allowed day when it is null. */
    fun addToCalendar(listener: DatePickerDialogFragment.Listener, day: LocalDate?) {
        val max = maxOf(startInMillis, endInMillis)
        val start = day ?: Instant.ofEpochMilli(max).atZone(ZoneId.systemDefault()).toLocalDate()
        DatePickerDialog(context, { _, year, month, dayOfMonth ->
            listener.onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
        }, start.year, start.monthValue - 1, start.dayOfMonth).apply {
            datePicker.minDate = minOf(startInMillis, endInMillis)
            datePicker.maxDate = max
        }.show()
    }
}
