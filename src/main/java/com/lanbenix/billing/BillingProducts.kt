package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

/**
 * The discount offer's view of the loaded product details.
 */
object BillingProducts {
    @JvmStatic
    fun getProducts(): Map<String, ProductDetails> = ProductDetailsStore.getInstance().products
}
