/*
 * When the user dismisses the paywall, logs a cancel event and then navigates up to leave the
 * paywall screen.
 */
package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallFragment
import navigation.NavigationFinder

internal class PaywallCancelAction(private val fragment: PaywallFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logEvent("paywall_cancelled")
        NavigationFinder.findNavController(fragment).navigateUp()
    }
}
