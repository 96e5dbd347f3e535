/*
 * Logs an error event and leaves the paywall by navigating up, the same exit that cancelling
 * takes.
 */
package app.paywall

import com.calbevan.startsolids.scene.paywall.PaywallFragment
import navigation.NavigationFinder

internal class PaywallErrorAction(private val fragment: PaywallFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logEvent("paywall_error")
        NavigationFinder.findNavController(fragment).navigateUp()
    }
}
