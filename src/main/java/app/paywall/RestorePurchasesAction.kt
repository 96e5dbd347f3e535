/*
 * Asks the purchases SDK to restore earlier purchases and passes the resulting customer info to
 * RestoreResultHandler, giving only a success callback.
 */
package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith

internal class RestorePurchasesAction(private val fragment: PaywallFragment) : () -> Unit {
    override fun invoke() {
        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = RestoreResultHandler(fragment)
        )
    }
}
