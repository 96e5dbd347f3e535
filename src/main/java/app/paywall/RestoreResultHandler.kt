/*
 * Decides the outcome of a restore: an active premium entitlement logs success and leaves the
 * paywall, and otherwise a snackbar reports that the restore failed.
 */
package app.paywall

import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import com.revenuecat.purchases.CustomerInfo
import navigation.NavigationFinder

internal class RestoreResultHandler(private val fragment: PaywallFragment) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val entitlement = customerInfo.entitlements["premium"]
        val isActive = entitlement?.isActive == true
        if (isActive) {
            fragment.viewModel.logEvent("paywall_success")
            NavigationFinder.findNavController(fragment).navigateUp()
        } else {
            // The text is resolved through the view model from string resources, and the user
            // stays on the paywall.
            fragment.viewModel.showSnackbar(fragment.viewModel.resolveString(R.string.paywall_restore_error))
        }
    }
}
