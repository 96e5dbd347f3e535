package app.paywall

import androidx.compose.runtime.Composable
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import paywall.PaywallResult

internal class PaywallRestoreContent(
    private val state: PaywallResult.Loaded,
    private val fragment: PaywallFragment,
) {
    @Composable
    operator fun invoke() {
        // Wires each paywall control to its action; new action objects are created on every
        // recomposition, all bound to the same fragment.
        PaywallContent(
            content = state.paywallState,
            onRestore = RestorePurchasesAction(fragment),
            onCancel = PaywallCancelAction(fragment),
            onPurchase = PurchaseOfferAction(fragment),
            onOpenTerms = OpenTermsAction(fragment),
            onOpenPrivacy = OpenPrivacyAction(fragment),
        )
    }
}
