/*
 * Shows each UI message from the paywall view model as a short snackbar, collecting the flow on
 * the coroutine that calls collect.
 */
package app.paywall

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import kotlinx.coroutines.flow.FlowCollector
import messages.UiMessage

internal class PaywallCollectorJob(
    private val fragment: PaywallFragment,
    private val state: SnackbarHostState,
) {
    /**
     * Runs until the calling coroutine is cancelled or the messages flow ends.
     */
    suspend fun collect() {
        fragment.viewModel.messages.collect(MessageCollector(state))
    }

    private class MessageCollector(
        private val state: SnackbarHostState,
    ) : FlowCollector<UiMessage> {
        override suspend fun emit(value: UiMessage) {
            // showSnackbar suspends until the snackbar is dismissed, so messages are shown one at
            // a time instead of stacking.
            state.showSnackbar(value.text, duration = SnackbarDuration.Short)
        }
    }
}
