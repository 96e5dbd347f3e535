/*
 * Logs the offer click, then starts buying the chosen package; success goes to
 * PurchaseSuccessHandler, and errors, including user cancellation, are dropped.
 */
package app.paywall

import android.app.Activity
import com.calbevan.startsolids.scene.paywall.PaywallFragment
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith

internal class PurchaseOfferAction(private val fragment: PaywallFragment) :
    (Package?) -> Unit {
    override fun invoke(pkg: Package?) {
        fragment.viewModel.logEvent("paywall_click_offer")

        // pkg must be non-null and the fragment must be attached to an activity, or the !! and the
        // cast throw.
        Purchases.sharedInstance.purchaseWith(
            purchaseParams = PurchaseParams.Builder(fragment.activity as Activity, pkg!!).build(),
            onError = PurchaseErrorIgnorer,
            onSuccess = PurchaseSuccessHandler(fragment),
        )
    }
}
