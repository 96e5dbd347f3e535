/*
 * Bridges RevenueCat's customer-info callback to two Kotlin functions.
 */
package billing

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

/**
 * Adapts RevenueCat's customer-info answer to two functions: onResult gets whether the "premium"
 * entitlement is active, onError gets the lookup error.
 */
class CustomerInfoCallback(
    private val onResult: (Boolean) -> Unit,
    private val onError: (PurchasesError) -> Unit,
) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) {
        // A missing premium entitlement and an inactive one both give false.
        onResult(customerInfo.entitlements["premium"]?.isActive == true)
    }

    override fun onError(error: PurchasesError) {
        // Calling onError(error) would resolve to this method itself and recurse; invoke targets
        // the property instead.
        onError.invoke(error)
    }
}
