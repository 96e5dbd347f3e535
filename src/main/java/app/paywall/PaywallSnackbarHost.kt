/*
 * Wraps Compose's SnackbarHost in an invokable object, so snackbars appear from the state fixed at
 * construction whenever it is composed.
 */
package app.paywall

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Hosts snackbars for the state the paywall collector writes to.
 */
internal class PaywallSnackbarHost(private val state: SnackbarHostState) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        SnackbarHost(hostState = state)
    }
}
