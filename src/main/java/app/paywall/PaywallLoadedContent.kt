/*
 * Draws the paywall's loaded state by passing its paywall state to PaywallContent with five
 * actions, each built from the same fragment.
 */
package app.paywall

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import paywall.PaywallResult

internal class PaywallLoadedContent(
    private val state: PaywallResult.Loaded,
    private val fragment: PaywallFragment,
) {
    /**
     * invoke requires state.paywallState to be non-null, because the !! on it throws otherwise.
     */
    @Composable
    operator fun invoke() {
        // Wires each paywall control to its action; new action objects are created on every
        // recomposition, all bound to the same fragment.
        PaywallContent(
            state = state.paywallState!!,
            onRestoreAction = RestorePurchasesAction(fragment),
            onCancelAction = PaywallCancelAction(fragment),
            onOfferTapped = PurchaseOfferAction(fragment),
            onTermsAction = OpenTermsAction(fragment),
            onPrivacyAction = OpenPrivacyAction(fragment),
        )
    }
}
