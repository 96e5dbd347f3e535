/*
 * Handles a finished purchase by checking the premium entitlement, and leaves the paywall only
 * when that entitlement is active.
 */
package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import navigation.NavigationFinder

internal class PurchaseSuccessHandler(private val fragment: PaywallFragment) :
    (StoreTransaction, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction, customerInfo: CustomerInfo) {
        val entitlement = customerInfo.entitlements["premium"]
        // A missing entitlement makes this false, so the user then stays on the paywall with no
        // message.
        val isActive = entitlement?.isActive == true
        if (isActive) {
            fragment.viewModel.logEvent("paywall_success")
            NavigationFinder.findNavController(fragment).navigateUp()
        }
    }
}
