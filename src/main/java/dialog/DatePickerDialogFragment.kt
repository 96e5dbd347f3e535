/*
 * Keeps its range in the arguments bundle, which the fragment manager restores, so a recreated
 * dialog rebuilds the same range; newInstance orders the bounds before storing them.
 * onCreateDialog builds a fresh platform dialog from those arguments each time. onDateSet finds
 * its receiver only when a date is picked.
 */
package dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * A date picker dialog limited to a range of epoch millis; it opens at the latest allowed day. The
 * picked date goes to the [Listener] of the fragment that showed it (its parent fragment), or else
 * to the activity, so it still arrives after the dialog is recreated.
 */
class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /** Receives the date the user picked. */
    interface Listener {
        fun onDateSelected(localDate: LocalDate)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val max = args.getLong(ARG_MAX)
        // The maximum is turned into a day in the device's default zone, so the opening day
        // depends on the zone the millis are read in.
        val start = Instant.ofEpochMilli(max).atZone(ZoneId.systemDefault()).toLocalDate()
        return DatePickerDialog(requireContext(), this, start.year, start.monthValue - 1, start.dayOfMonth).apply {
            datePicker.minDate = args.getLong(ARG_MIN)
            datePicker.maxDate = max
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Looking the listener up at pick time keeps no reference to it across recreation. If
        // neither the parent nor the activity implements Listener, the pick is dropped.
        val listener = parentFragment as? Listener ?: activity as? Listener
        listener?.onDateSelected(LocalDate.of(year, month + 1, dayOfMonth))
    }

    companion object {
        const val TAG = "date_picker"
        private const val ARG_MIN = "min_millis"
        private const val ARG_MAX = "max_millis"

        /** A picker for the days between the two bounds, given in either order. */
        fun newInstance(bound1: Long, bound2: Long) = DatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_MIN, minOf(bound1, bound2))
                putLong(ARG_MAX, maxOf(bound1, bound2))
            }
        }
    }
}
