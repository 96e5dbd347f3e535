package viewmodel

import android.app.Application
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Base of the add and update sleep view models: the event's date and time, the date change and
 * save each subclass defines, the save button's label, and leaving the screen.
 */
abstract class ButtonState(
    application: Application,
    eventLogger: EventLogger,
) : BaseAndroidViewModel(application, eventLogger) {

    /** The date and time the sleep event is saved with; null until the screen sets it. */
    var dateTime: LocalDateTime? = null

    abstract fun setDate(value: LocalDate)

    abstract fun saveSleepEvent()

    abstract fun getButtonLabel(): String

    /** Leaves the screen (NavigationAction.Close, a navigate-up). */
    fun finish() = showEmptyState()
}
