package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallViewModel
import com.revenuecat.purchases.PurchasesError
import paywall.PaywallResult

class PurchaseErrorHandler(private val viewModel: PaywallViewModel) :
    Function1<PurchasesError, Unit> {
    override fun invoke(error: PurchasesError) {
        error.run {
            // Joins the message and the underlying message with one space, then stores the failure
            // in paywallState instead of throwing it.
            viewModel.paywallState.value = PaywallResult.Failure(message + " " + error.underlyingErrorMessage)
        }
    }
}
