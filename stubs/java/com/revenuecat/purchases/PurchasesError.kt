// Stand-in for the RevenueCat SDK: the error a request reports.
package com.revenuecat.purchases

/** The kind of a RevenueCat error, with its numeric code. */
enum class PurchasesErrorCode(val code: Int, val description: String) {
    /**
     * Only four of the SDK's many error codes exist in this stub.
     */
    UnknownError(0, "Unknown error."),
    PurchaseNotAllowedError(3, "The purchase is not allowed."),
    NetworkError(10, "Error performing request."),
    ConfigurationError(23, "The store is not set up."),
}

/** An error from a RevenueCat request. */
class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}
