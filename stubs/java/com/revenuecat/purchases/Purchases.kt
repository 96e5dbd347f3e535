// Stand-in for the RevenueCat SDK (billing is not rebuilt here): configure and the shared
// instance. It answers as a store would for a user who has bought nothing.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    /** Answers with the customer's info: with nothing bought, no entitlements. */
    fun getCustomerInfo(callback: com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}
