package emaillogin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the initially empty email text state.
 */
object EmailStateInit: () -> MutableState<String> {
    /**
     * Returns a new empty state on each call.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
