package like

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseSleepViewModel

/** The sleep screen's primary button: saves the event the screen shows. */
class FoodDetailLoader(
    private val state: BaseSleepViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.saveSleepEvent()
    }
}
