/*
 * Builds the paywall screen as a Scaffold: its snackbar host shows view-model messages, and its
 * body renders the current paywall state.
 */
package app.paywall

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.calbevan.startsolids.scene.paywall.PaywallFragment

internal class PaywallScreenContent(private val fragment: PaywallFragment) {
    @Composable
    operator fun invoke() {
        val state = fragment.viewModel.paywallState.value

        // remember keeps a single host across recompositions, so a snackbar that is showing is not
        // lost when the screen redraws.
        val snackbarHostState = remember { SnackbarHostState() }
        // The collector restarts only when the view model or the host changes, and it is cancelled
        // when this composable leaves composition.
        LaunchedEffect(fragment.viewModel, snackbarHostState) {
            PaywallCollectorJob(fragment, snackbarHostState).collect()
        }

        Scaffold(
            snackbarHost = { PaywallSnackbarHost(snackbarHostState)(it) },
        ) { paddingValues: PaddingValues ->
            PaywallStateContent(
                state = state,
                fragment = fragment
            )(paddingValues)
        }
    }
}
