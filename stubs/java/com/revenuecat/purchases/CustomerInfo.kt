// Stand-in for the RevenueCat SDK: what a customer has bought.
package com.revenuecat.purchases

/** One entitlement of a customer; isActive while its purchase is valid. */
class EntitlementInfo(val identifier: String, val isActive: Boolean)

/** A customer's entitlements by identifier (e.g. "premium"). */
class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

/** The customer's purchase state; the stand-in's customer owns no entitlements. */
class CustomerInfo(val entitlements: EntitlementInfos)
