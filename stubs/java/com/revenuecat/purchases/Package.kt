// Stand-in for the RevenueCat SDK: a package of an offering (what a paywall offer buys), and the
// offerings the store presents.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

/** One purchasable package of an offering, named by its identifier (e.g. "$rc_monthly"). */
class Package(val identifier: String, val offering: String, val product: StoreProduct)

/** An offering: the packages shown together on a paywall. */
class Offering(val identifier: String, val availablePackages: List<Package>)

/** All offerings by identifier, and the current one (the one to show). */
class Offerings(val current: Offering?, val all: Map<String, Offering>)
