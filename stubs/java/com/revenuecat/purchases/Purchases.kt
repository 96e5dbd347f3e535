// Stand-in for the RevenueCat SDK (billing is not rebuilt here): configure and the shared
// instance, the customer's info, the offerings of a stand-in store catalogue
// (stubs/resources/revenuecat-catalogue.json), purchase and restore. It answers as a store would
// for a user who has bought nothing: no store takes payment here, so a purchase ends with an error
// that the store's sheet shows as a toast, and a restore finds nothing. Only a test's own call
// (markPremiumForTests) makes the customer premium.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

/** What to buy, and the activity the store's purchase sheet shows over. */
class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    /** The store's products, read from the catalogue when Purchases is configured. */
    val catalogue: StoreCatalogue = StoreCatalogue.read()
    private var premium = false

    /** Answers with the customer's info: with nothing bought, no entitlements. */
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        // The callback runs at once, inside this call, and onError is never called; the SDK
        // instead answers later, from its cache or after asking its backend.
        callback.onReceived(customerInfo())
    }

    /** The catalogue's offerings; a catalogue without products is a configuration error. */
    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val offerings = catalogue.offerings()
        if (offerings.all.values.all { it.availablePackages.isEmpty() }) {
            onError(PurchasesError(PurchasesErrorCode.ConfigurationError, "The store has no products to offer."))
        } else {
            onSuccess(offerings)
        }
    }

    /** No store takes payment here: the purchase is refused, and the store's sheet says so. */
    fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
    ) {
        // The SDK would open the store's billing sheet over params.activity. Here no sheet opens:
        // unless markPremiumForTests was called, the purchase always fails with
        // PurchaseNotAllowedError after a toast.
        val product = params.packageToPurchase.product
        if (premium) {
            onSuccess(StoreTransaction(listOf(product.id), System.currentTimeMillis()), customerInfo())
            return
        }
        val error = PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError,
            "There is no store on this device: ${product.title} was not bought.")
        Toast.makeText(params.activity, "${error.message} ${error.underlyingErrorMessage}", Toast.LENGTH_LONG).show()
        onError(error, false)
    }

    /** Restores what the customer bought in the store: here, nothing unless a test made them premium. */
    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        // The SDK asks the store for past purchases and can fail. Here the store is never asked,
        // onError is never called, and the answer is premium only after markPremiumForTests.
        onSuccess(customerInfo())
    }

    /** For tests only: the customer owns the active "premium" entitlement from now on. */
    fun markPremiumForTests() {
        // The SDK has no such method.
        premium = true
    }

    private fun customerInfo(): CustomerInfo = CustomerInfo(EntitlementInfos(
        if (premium) mapOf("premium" to EntitlementInfo("premium", isActive = true)) else emptyMap()))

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

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) =
    getOfferings(onError, onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    restorePurchases(onError, onSuccess)
