// Stand-in for the RevenueCat SDK: a package of an offering (what a paywall offer buys).
package com.revenuecat.purchases

/** One purchasable package of an offering, named by its identifier (e.g. "$rc_monthly"). */
class Package(val identifier: String, val offering: String)
