/*
 * Draws the paywall's failure state as a message dialog whose primary action is bound to the
 * hosting fragment.
 */
package app.paywall

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import app.ui.dialog.MessageDialog.showMessage
import paywall.PaywallResult

/**
 * A new PaywallErrorAction is built on each recomposition.
 */
internal class PaywallFailureContent(
    private val state: PaywallResult.Failure,
    private val fragment: PaywallFragment,
) {
    @Composable
    operator fun invoke() {
        // Shows the failure message; confirming it logs and leaves the paywall.
        showMessage(
            message = state.errorMessage,
            onPrimaryAction = PaywallErrorAction(fragment)
        )
    }
}
