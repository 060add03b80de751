// The store's side of the Play Billing stand-in: the product catalogue and the purchase record.
// The catalogue is the file catalogue.json beside this class (id, type, formatted price, price in
// micros, currency, billing period); the system property billing.catalogue may name another file.
// The record starts and stays empty: only a test's own call to recordPurchase adds a purchase.
package com.android.billingclient.api

import org.json.JSONArray
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object StoreStandIn {

    const val CATALOGUE_PROPERTY = "billing.catalogue"

    internal val connected = CopyOnWriteArrayList<BillingClient>()
    private val purchases = CopyOnWriteArrayList<Purchase>()

    /** For tests only: records a purchase of [productId] and hands it to every connected client's listener. */
    @JvmStatic
    fun recordPurchase(productId: String): Purchase {
        val type = catalogue().firstOrNull { it.productId == productId }?.productType
            ?: throw IllegalArgumentException("$productId is not in the catalogue")
        val purchase = Purchase(
            listOf(productId), UUID.randomUUID().toString(), "GPA.${purchases.size + 1}", System.currentTimeMillis(),
            Purchase.PurchaseState.PURCHASED, type == BillingClient.ProductType.SUBS,
        )
        purchases.add(purchase)
        connected.forEach { it.deliver(listOf(purchase)) }
        return purchase
    }

    /** For tests only: forgets every recorded purchase. */
    @JvmStatic
    fun clearPurchases() = purchases.clear()

    internal fun purchases(productType: String): List<Purchase> =
        purchases.filter { p -> p.products.any { productDetails(it, productType) != null } }

    internal fun acknowledge(token: String): Boolean =
        purchases.firstOrNull { it.purchaseToken == token }?.also { it.isAcknowledged = true } != null

    internal fun consume(token: String): Boolean = purchases.removeAll { it.purchaseToken == token }

    internal fun productDetails(productId: String, productType: String): ProductDetails? =
        catalogue().firstOrNull { it.productId == productId && it.productType == productType }

    private fun catalogue(): List<ProductDetails> {
        val text = System.getProperty(CATALOGUE_PROPERTY)?.let { File(it).readText() }
            ?: StoreStandIn::class.java.getResourceAsStream("catalogue.json")!!.bufferedReader().use { it.readText() }
        val items = JSONArray(text)
        return (0 until items.length()).map { i ->
            val item = items.getJSONObject(i)
            val id = item.getString("productId")
            val type = item.getString("type")
            val price = item.getString("formattedPrice")
            val micros = item.getLong("priceAmountMicros")
            val currency = item.getString("priceCurrencyCode")
            val title = item.optString("title", id)
            if (type == BillingClient.ProductType.SUBS) {
                val phase = ProductDetails.PricingPhase(
                    price, micros, currency, item.getString("billingPeriod"), 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING,
                )
                val offer = ProductDetails.SubscriptionOfferDetails(
                    id, null, "offer-token-$id", ProductDetails.PricingPhases(listOf(phase)), emptyList(),
                )
                ProductDetails(id, type, title, title, "", null, listOf(offer))
            } else {
                ProductDetails(id, type, title, title, "", ProductDetails.OneTimePurchaseOfferDetails(price, micros, currency), null)
            }
        }
    }
}
