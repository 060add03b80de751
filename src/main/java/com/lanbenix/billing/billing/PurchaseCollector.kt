/*
 * Casts each received value to Purchase and appends it, in arrival order, to the list the caller
 * passed in and reads afterwards.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Consumer

internal class PurchaseCollector<T : Any>(private val purchases: MutableList<Purchase>) : Consumer<T> {

    private fun addPurchase(purchase: Purchase) {
        purchases.add(purchase)
    }

    override fun accept(purchase: T) {
        addPurchase(purchase as Purchase)
    }
}
