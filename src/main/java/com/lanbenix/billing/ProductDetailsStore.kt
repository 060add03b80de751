package com.lanbenix.billing

import com.android.billingclient.api.ProductDetails

/**
 * The product details billing has loaded, by product id. The splash, the offer dialogs and
 * BillingManager read from this one store.
 */
class ProductDetailsStore private constructor() {

    @Volatile
    var products: Map<String, ProductDetails> = emptyMap()
        private set

    fun setProductDetails(list: List<ProductDetails>) {
        products = products + list.associateBy { it.productId }
    }

    companion object {
        private val instance = ProductDetailsStore()

        @JvmStatic
        fun getInstance(): ProductDetailsStore = instance

        @JvmStatic
        fun update(map: Map<String, ProductDetails>) {
            instance.products = instance.products + map
        }
    }
}
