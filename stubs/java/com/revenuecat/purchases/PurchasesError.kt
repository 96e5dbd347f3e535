// Stand-in for the RevenueCat SDK: the error a request reports.
package com.revenuecat.purchases

/** The kind of a RevenueCat error, with its numeric code. */
enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    NetworkError(10, "Error performing request."),
}

/** An error from a RevenueCat request. */
class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}
