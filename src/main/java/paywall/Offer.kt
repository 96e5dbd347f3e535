/*
 * Holds one offer's display texts and its RevenueCat package, all optional.
 */
package paywall

import com.revenuecat.purchases.Package

data class Offer(
    val header: String? = null,
    val subtitle: String? = null,
    val price: String? = null,
    val pkg: Package? = null,
)
