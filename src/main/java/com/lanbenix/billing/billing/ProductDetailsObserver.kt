/*
 * Gathers product details from a stream into a caller-supplied list and, whether the stream
 * completes or fails, publishes what was gathered before forwarding the outcome to the
 * CompletableEmitter. The Disposable is ignored, so this observer cannot cancel the upstream.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.ProductDetailsStore
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observer

internal class ProductDetailsObserver(
    private val productDetailsList: MutableList<ProductDetails>,
    private val lifecycle: BillingClientLifecycle,
    private val downstream: CompletableEmitter
) : Observer<List<ProductDetails>> {
    override fun onSubscribe(d: Disposable) {
        // ignore
    }

    override fun onNext(products: List<ProductDetails>) {
        productDetailsList.addAll(products)
    }

    override fun onError(e: Throwable) {
        // Keyed by productId, so a later entry replaces an earlier one with the same id: ids a, b,
        // a leave two entries, the second a kept. postValue lets this run off the main thread.
        val map = HashMap<String, ProductDetails>()
        productDetailsList.forEach { p ->
            map[p.productId] = p
        }
        lifecycle.getProductDetailsLiveData().postValue(map)
        ProductDetailsStore.getInstance().setProductDetails(productDetailsList)
        downstream.onError(e)
    }

    override fun onComplete() {
        val map = HashMap<String, ProductDetails>()
        productDetailsList.forEach { p ->
            map[p.productId] = p
        }
        lifecycle.getProductDetailsLiveData().postValue(map)
        ProductDetailsStore.getInstance().setProductDetails(productDetailsList)
        downstream.onComplete()
    }
}
