package app.paywall

import com.revenuecat.purchases.PurchasesError

/**
 * Purchase error callback that drops both the error and the user-cancelled flag.
 */
internal object PurchaseErrorIgnorer : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
    }
}
