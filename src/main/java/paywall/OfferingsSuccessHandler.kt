/*
 * Runs when RevenueCat returns offerings. It turns the current offering's packages into Offer
 * rows, keeping their order, and publishes one Loaded paywall state on the view model. That
 * state's texts come from string resources and its exclusives from a string array.
 */
package paywall

import android.app.Application
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.paywall.PaywallViewModel
import com.revenuecat.purchases.Offerings

/**
 * Puts the current offering's packages on the paywall, one offer each (the product's title over its
 * price), with the paywall's texts and animation.
 */
class OfferingsSuccessHandler(private val viewModel: PaywallViewModel) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        // A null current offering gives an empty list, so the paywall still loads, just with no
        // offers.
        val offers = offerings.current?.availablePackages.orEmpty().map {
            // The formatted price fills both subtitle and price, and pkg keeps the package itself
            // on the offer.
            Offer(header = it.product.title, subtitle = it.product.price.formatted, price = it.product.price.formatted, pkg = it)
        }
        viewModel.paywallState.value = PaywallResult.Loaded(
            PaywallState(
                restoreLabel = viewModel.resolveString(R.string.paywall_restore),
                animation = R.raw.paywall_animation,
                title = viewModel.resolveString(R.string.paywall_title),
                exclusiveList = viewModel.getApplication<Application>().resources.getStringArray(R.array.paywall_exclusives).toList(),
                offerList = offers,
                buttonText = viewModel.resolveString(R.string.paywall_continue),
            )
        )
    }
}
