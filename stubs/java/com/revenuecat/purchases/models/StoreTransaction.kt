// Stand-in for the RevenueCat SDK: the record of a completed purchase.
package com.revenuecat.purchases.models

/** The products bought and when (epoch ms). */
class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
