// Stand-in for the RevenueCat SDK: a store product and its price.
package com.revenuecat.purchases.models

/** A price, as the text shown to the user. */
class Price(val formatted: String)

/** A product of the store, by its id. */
class StoreProduct(val id: String, val title: String, val price: Price)
