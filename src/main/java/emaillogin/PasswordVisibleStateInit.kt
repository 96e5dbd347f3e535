package emaillogin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the password visibility state, initially `false`.
 */
object PasswordVisibleStateInit: () -> MutableState<Boolean> {
    /**
     * Returns a new hidden-password state on each call.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
