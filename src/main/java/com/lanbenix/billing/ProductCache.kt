package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

/**
 * The offer dialogs' view of the loaded product details.
 */
object ProductCache {
    fun products(): Map<String, ProductDetails> = ProductDetailsStore.getInstance().products

    fun saveProducts(products: Map<String, ProductDetails>) = ProductDetailsStore.update(products)
}
