/*
 * Publishes one-shot events through a single LiveData that holds the newest wrapped event.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.EventLogger
import app.base.BaseAndroidViewModel
import app.util.SingleUseValue

/**
 * A view model base that also hands one-shot events (such as "open this item") to its screen.
 */
abstract class BaseViewModel(
    application: Application,
    eventLogger: EventLogger,
) : BaseAndroidViewModel(application, eventLogger) {

    private val mutableEvent = MutableLiveData<SingleUseValue<Any>>()

    /** The latest one-shot event; each is consumed once. */
    val event: LiveData<SingleUseValue<Any>> = mutableEvent

    /** Posts a one-shot event to the screen; must be called on the main thread. */
    protected fun emit(event: Any) {
        // setValue requires the main thread. While no observer is active, a newer emit replaces
        // one not yet delivered, so only the last reaches the screen.
        mutableEvent.value = SingleUseValue(event)
    }
}
