// Stand-in for the store behind RevenueCat: its catalogue of products by offering, read from
// stubs/resources/revenuecat-catalogue.json. Prices are in micros of their currency.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency

/** Packages by offering identifier, and the identifier of the current offering. */
class StoreCatalogue(val current: String?, val packages: MutableMap<String, MutableList<Package>>) {
    fun offerings(): Offerings {
        val all = packages.mapValues { (id, list) -> Offering(id, list.toList()) }
        return Offerings(current?.let { all[it] }, all)
    }

    companion object {
        fun read(): StoreCatalogue {
            // A missing catalogue resource gives an empty catalogue rather than a failure, so
            // getOfferings then reports ConfigurationError.
            val json = StoreCatalogue::class.java.classLoader!!.getResourceAsStream("revenuecat-catalogue.json")
                ?.use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) } ?: return StoreCatalogue(null, LinkedHashMap())
            val offerings = json.getJSONObject("offerings")
            val packages = LinkedHashMap<String, MutableList<Package>>()
            for (offering in offerings.keys()) {
                val list = offerings.getJSONArray(offering)
                packages[offering] = MutableList(list.length()) { i ->
                    val p = list.getJSONObject(i)
                    Package(p.getString("package"), offering,
                        StoreProduct(p.getString("product"), p.getString("title"), price(p.getLong("priceMicros"), p.getString("currency"))))
                }
            }
            return StoreCatalogue(json.optString("current").ifEmpty { null }, packages)
        }

        private fun price(micros: Long, currency: String) = Price(
            NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(micros / 1_000_000.0))
    }
}
