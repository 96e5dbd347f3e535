/*
 * Wraps saving as a suspend function of a coroutine scope: invoking it calls saveSleepEvent on the
 * given view model, ignoring both the scope and the completion argument.
 */
package viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The sleep screen's primary button: saves the event the screen shows. */
class SaveSleepEventAction(
    private val state: BaseSleepViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.saveSleepEvent()
    }
}
