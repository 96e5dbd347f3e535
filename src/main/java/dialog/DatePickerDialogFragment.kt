package dialog

import java.time.LocalDate

/** The date picker dialog's contract with its host. */
class DatePickerDialogFragment {
    /** Receives the date the user picked. */
    interface Listener {
        fun onDateSelected(localDate: LocalDate)
    }
}
