/*
 * Shared state for the add-poop form, extended by a concrete view model that supplies the date and
 * time rows. The screen observes dateSelectionEvent and timeSelectionEvent to open its pickers.
 * The pickers report back through onDateSelected and onPickerChanged, which each rewrite one half
 * of selectedDateTime and the matching row's subtitle. selectedDateTime must be set before either
 * picker reports, because both callbacks build on its current value.
 */
package form

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.util.SingleUseValue
import dialog.DatePickerDialogFragment
import util.AppUtils
import java.time.LocalDate
import enums.PoopColor
import enums.PoopType
import picker.PickerItem
import java.time.LocalDateTime
import java.util.Calendar

/**
 * Base of the add-poop form: the date and time rows, the picked date and time, the chosen colour
 * and type, and the one-shot events that ask the screen to open its date or time picker.
 */
abstract class BaseFormViewModel(
    application: Application,
    logEventUseCase: EventLogger,
) : BaseAndroidViewModel(application, logEventUseCase), DatePickerDialogFragment.Listener {

    /**
     * Supplied by subclasses. The picker callbacks only copy the current item with a new subtitle,
     * so a null value leaves the row unchanged.
     */
    abstract val dateField: MutableLiveData<PickerItem>
    abstract val timeField: MutableLiveData<PickerItem>

    /** The date and time the event is saved with; null until the screen sets it. */
    var selectedDateTime: LocalDateTime? = null

    protected val mutableSelectedColor = MutableLiveData<PoopColor?>()
    val selectedColor: LiveData<PoopColor?> = mutableSelectedColor

    protected val mutableSelectedType = MutableLiveData<PoopType?>()
    val selectedType: LiveData<PoopType?> = mutableSelectedType

    /** Keeps the colour picked in the colour picker. */
    fun onPoopColorSelected(color: PoopColor) {
        mutableSelectedColor.value = color
    }

    /** Keeps the type picked in the type picker. */
    fun onPoopTypeSelected(type: PoopType) {
        mutableSelectedType.value = type
    }

    /** (earliest, latest) epoch millis the date picker allows, posted when the date row is tapped. */
    val dateSelectionEvent = MutableLiveData<SingleUseValue<Pair<Long, Long>>?>()

    /** (hour, minute) the time picker opens at, posted when the time row is tapped. */
    val timeSelectionEvent = MutableLiveData<SingleUseValue<Pair<Int, Int>>>()

    /** Asks for the date picker, limited to the last year up to now. */
    fun onDateClicked() {
        // Calendar steps back one calendar year from this instant in the default time zone, so the
        // range runs from this moment a year ago up to now.
        val earliest = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        dateSelectionEvent.value = SingleUseValue(Pair(earliest, System.currentTimeMillis()))
    }

    /** The date picked in the date picker, at the chosen time; the date row shows it. */
    override fun onDateSelected(localDate: LocalDate) {
        // Keeps the chosen time of day and swaps only the date. It throws if selectedDateTime was
        // never set.
        selectedDateTime = localDate.atTime(selectedDateTime!!.toLocalTime())
        dateField.value = dateField.value?.copy(subtitle = AppUtils.formatDate(localDate))
    }

    /** The time picked in the time picker (its callback passes the hour and minute); the time row shows it. */
    fun onPickerChanged(hour: Int, minute: Int) {
        // Keeps the date and replaces the hour and minute, which resets the seconds to zero. The
        // time row then shows the combined value.
        selectedDateTime = selectedDateTime!!.toLocalDate().atTime(hour, minute)
        timeField.value = timeField.value?.copy(subtitle = AppUtils.formatTime(selectedDateTime!!))
    }
}
