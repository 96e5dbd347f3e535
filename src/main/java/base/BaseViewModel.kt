/*
 * Holds the update-poop form's shared state. Subclasses provide the four row LiveData, while this
 * class keeps the picked date and time. It also posts one-shot requests that the screen consumes
 * to open its pickers. Because it implements the date picker's listener, the picker can call
 * straight back into the view model.
 */
package base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.util.SingleUseValue
import dialog.DatePickerDialogFragment
import enums.PoopColor
import enums.PoopType
import picker.PickerItem
import java.time.LocalDateTime
import java.util.Calendar

/**
 * Base of the update-poop form: the shown colour, type, date and time rows, the picked date and
 * time, and the one-shot events that ask the screen to open its date or time picker. The date
 * picker hands the picked date to onDateSelected.
 */
abstract class BaseViewModel(
    application: Application,
    eventLogger: EventLogger,
) : BaseAndroidViewModel(application, eventLogger), DatePickerDialogFragment.Listener {

    /**
     * Read-only here; each subclass supplies the source that fills the colour, type, date and time
     * rows.
     */
    abstract val poopTypeLiveData: LiveData<PoopType>
    abstract val poopColorLiveData: LiveData<PoopColor>
    abstract val dateItemLiveData: LiveData<PickerItem>
    abstract val timeItemLiveData: LiveData<PickerItem>

    /** The date and time the event is saved with; null until the screen sets it. */
    var selectedDateTime: LocalDateTime? = null

    /** (earliest, latest) epoch millis the date picker allows. */
    val datePickerEvent = MutableLiveData<SingleUseValue<Pair<Long, Long>?>>()

    /** (hour, minute) the time picker opens at. */
    val timePickerEvent = MutableLiveData<SingleUseValue<Pair<Int, Int>?>>()

    /** The date row's action: asks for the date picker, limited to the last year up to now. */
    fun onDateClicked() {
        // Calendar.add moves back one year and keeps the time of day, so the range spans one
        // calendar year ending now.
        val earliest = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // Both bounds come from the current clock, with earliest computed first, so the range ends
        // at the moment of this tap.
        datePickerEvent.value = SingleUseValue(Pair(earliest, System.currentTimeMillis()))
    }

    /** Leaves the screen (NavigationAction.Close, a navigate-up). */
    fun navigateBack() = navigateUp()

    /** Logs that the screen was viewed. */
    fun logScreen(name: String) = logAnalytics(name)
}
