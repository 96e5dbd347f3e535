package paywall

import com.revenuecat.purchases.Package

/**
 * Every field defaults to null, so an Offer can be built with no arguments.
 */
data class Offer(
    val title: String? = null,
    val description: String? = null,
    val price: String? = null,
    val aPackage: Package? = null,
)
