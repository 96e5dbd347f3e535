/*
 * Callable that passes an offer's package to a tap handler.
 */
package app.ui.label

import com.revenuecat.purchases.Package
import paywall.Offer

class OfferTapAction(
    private val onTap: (Package) -> Unit,
    private val offer: Offer
) : () -> Unit {
    override fun invoke() {
        // Throws when pkg is null.
        onTap(offer.pkg!!)
    }
}
