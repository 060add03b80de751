package com.lanbenix.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

/**
 * Global registry of the loaded product details and of the purchases billing last reported as
 * owned and completed.
 */
class BillingManager private constructor() {

    @Volatile
    var purchases: List<Purchase>? = null

    fun getProductDetails(productId: String): ProductDetails? =
        ProductDetailsStore.getInstance().products[productId]

    fun isPurchased(productId: String): Boolean =
        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED && productId in it.products }

    companion object {
        private val instance = BillingManager()

        @JvmStatic
        fun getInstance(): BillingManager = instance
    }
}
