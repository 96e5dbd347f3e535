/*
 * Holds one sleep event's time both as a plain property and as LiveData, and writing dateTime
 * updates the screen. The date and time buttons post one-shot picker requests. The picked values
 * come back through onDateSelected, which goes to the subclass's setDate, and through setTime.
 * enabledState follows whether a time is set.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.model.LikeStatus
import app.util.SingleUseValue
import dialog.DatePickerDialogFragment
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

/**
 * Base of the add and update sleep view models: the event's date and time, the date change and
 * save each subclass defines, the save button's label, and leaving the screen. The screen's date
 * and time buttons ask for the pickers (dateEvent, timeEvent); the picked date comes back through
 * onDateSelected, the picked time through setTime.
 */
abstract class BaseSleepViewModel(
    application: Application,
    eventLogger: EventLogger,
) : BaseAndroidViewModel(application, eventLogger), DatePickerDialogFragment.Listener {

    private val mutableDateTime = MutableLiveData<LocalDateTime?>()

    /** The date and time the screen shows. */
    val shownDateTime: LiveData<LocalDateTime?> = mutableDateTime

    /** The date and time the sleep event is saved with; null until the screen sets it. */
    var dateTime: LocalDateTime? = null
        set(value) {
            field = value
            // LiveData's value setter must run on the main thread, so dateTime may only be
            // assigned there; anywhere else it throws IllegalStateException.
            mutableDateTime.value = value
        }

    /** (earliest, latest) epoch millis the date picker allows. */
    val dateEvent = MutableLiveData<SingleUseValue<Pair<Long, Long>>>()

    /** (hour, minute) the time picker opens at. */
    val timeEvent = MutableLiveData<SingleUseValue<Pair<Int, Int>>>()

    /** The reaction button the screen shows checked. */
    val buttonState = MutableLiveData<LikeStatus>()

    /** The reaction buttons set it: the same value the screen shows checked. */
    @JvmField
    val likeStatus: MutableLiveData<LikeStatus> = buttonState

    /** The primary button is enabled once the event has a date and time to save. */
    @JvmField
    val enabledState: LiveData<Boolean> = shownDateTime.map { it != null }

    /**
     * Subclasses decide how a picked date combines with the current time; onDateSelected is its
     * only caller here.
     */
    abstract fun setDate(value: LocalDate)

    abstract fun saveSleepEvent()

    abstract fun getButtonLabel(): String

    /** The primary button's label. */
    fun getLabel(): String = getButtonLabel()

    /** Leaves the screen (NavigationAction.Close, a navigate-up). */
    fun finish() = navigateUp()

    /** Logs that the screen was viewed. */
    fun logScreen(name: String) = logAnalytics(name)

    /** The date button: asks for the date picker, limited to the last year up to now. */
    fun onDateClicked() {
        // A Calendar in the default zone, moved back exactly one year at the same clock time,
        // gives the picker's lower bound.
        val earliest = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // The upper bound is the current instant, so the picker is asked to stop at now.
        dateEvent.value = SingleUseValue(Pair(earliest, System.currentTimeMillis()))
    }

    /** The time button: asks for the time picker at the event's time. */
    fun onTimeClicked() {
        // With no dateTime yet, nothing is posted and no picker opens.
        dateTime?.let { timeEvent.value = SingleUseValue(Pair(it.hour, it.minute)) }
    }

    override fun onDateSelected(localDate: LocalDate) = setDate(localDate)

    /** The time picked in the time picker, on the event's date. */
    fun setTime(hour: Int, minute: Int) {
        // Keeps the day and drops the seconds: 22:15:30 with setTime(7, 5) becomes 07:05:00 on the
        // same day. If dateTime is still null, the !! throws NullPointerException.
        dateTime = dateTime!!.toLocalDate().atTime(hour, minute)
    }
}
