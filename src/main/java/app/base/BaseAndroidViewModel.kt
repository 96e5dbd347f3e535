/*
 * Holds the state that every screen view model shares: one-shot text, failure and navigation
 * values in LiveData, and snackbar events in a SharedFlow. Subclasses set these through the
 * protected and public helpers, and a fragment observes them to show messages or navigate. Each
 * post wraps the value in a new SingleUseValue. A SupervisorJob ties two extra coroutine scopes to
 * the view model's life and is cancelled when the view model is cleared.
 */
package app.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventLogger
import app.util.NetworkException
import app.util.SingleUseValue
import app.util.NetworkException.UnknownNetworkException
import app.util.NetworkException.WrappedNetworkException
import com.calbevan.startsolids.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import navigation.NavigationAction
import navigation.paywall.ActionGlobalToPaywall
import androidx.navigation.NavDirections

abstract class BaseAndroidViewModel(
    application: Application,
    val logEventUseCase: EventLogger
) : AndroidViewModel(application) {

    private val mutableText = MutableLiveData<SingleUseValue<String>>()
    val text: LiveData<SingleUseValue<String>> = mutableText

    private val mutableError = MutableLiveData<SingleUseValue<ErrorUiModel>>()
    val failure: LiveData<SingleUseValue<ErrorUiModel>> = mutableError

    private val mutableNavState = MutableLiveData<SingleUseValue<NavigationAction?>>()
    val state: LiveData<SingleUseValue<NavigationAction?>> = mutableNavState

    /**
     * mainScope and backgroundScope share this job. Because it is a SupervisorJob, a child that
     * fails does not cancel its siblings.
     */
    private val job: Job = SupervisorJob()
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    private val mutableSnackbar = MutableSharedFlow<SnackbarEvent>()
    val snackbarEvents: SharedFlow<SnackbarEvent> = mutableSnackbar.asSharedFlow()

    /**
     * This is final, so a subclass cannot skip cancelling job. Cancelling it stops every coroutine
     * launched in mainScope or backgroundScope.
     */
    final override fun onCleared() {
        job.cancel()
    }

    fun resolveString(@StringRes value: Int): String = getApplication<Application>().getString(value)
    /**
     * Like the other LiveData setters here, this assigns value directly, so it must be called on
     * the main thread.
     */
    protected fun showText(@StringRes textResource: Int) {
        mutableText.value = SingleUseValue(resolveString(textResource))
    }

    /**
     * Picks the description for ErrorUiModel. A WrappedNetworkException gives its cause's
     * localized message, or the common_error_unknown string if that message is null. An
     * UnknownNetworkException gives a null description. Any other subtype gives its message, or
     * its toString() if it has no message.
     */
    open fun showFailure(throwable: NetworkException) {
        val message = when (throwable) {
            is WrappedNetworkException -> {
                throwable.cause.localizedMessage ?: resolveString(R.string.common_error_unknown)
            }

            is UnknownNetworkException -> null
            else -> throwable.message ?: throwable.toString()
        }
        mutableError.value = SingleUseValue(ErrorUiModel(description = message))
    }

    protected fun trackEvent(name: String) {
        logEventUseCase.analytics.logEvent(name, null)
    }

    fun logEvent(message: String) {
        logEventUseCase.analytics.logEvent(message, null)
    }

    fun navigateUp() {
        mutableNavState.value = SingleUseValue(NavigationAction.Close)
    }

    /**
     * Sends the paywall direction through the same state LiveData that postState uses.
     */
    fun showDefaultState() {
        postState(ActionGlobalToPaywall())
    }

    /**
     * Launches in viewModelScope because emit suspends. No replay is configured, so an event
     * emitted while nothing collects snackbarEvents is lost.
     */
    fun showSnackbar(message: String) {
        viewModelScope.launch { mutableSnackbar.emit(SnackbarEvent(message = message)) }
    }
    fun postState(direction: NavDirections) {
        mutableNavState.value = SingleUseValue(NavigationAction.ToDirection(direction))
    }

    /** Posts any navigation action (e.g. ToDirectionId) for the screen to carry out. */
    fun postState(action: NavigationAction) {
        mutableNavState.value = SingleUseValue(action)
    }

    /** Same as postState; the name the data-binding click listeners call. */
    fun postActionDirection(direction: NavDirections) = postState(direction)

    /** Logs a screen or action event by name; the name fragments call on their view model. */
    fun logAnalytics(name: String) = trackEvent(name)

    /** Shows a use case's failure (the Left of UseCase.run) the way showFailure does. */
    fun handleFailure(failure: NetworkException) = showFailure(failure)
}
