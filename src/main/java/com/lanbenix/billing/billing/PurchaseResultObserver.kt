package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.p_2
import io.reactivex.rxjava3.disposables.Disposable
import reactive.CompletableObserver

internal class PurchaseResultObserver(
    private val lifecycle: BillingClientLifecycle,
    private val billingResult: p_2,
    private val purchases: List<Purchase>
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        // ignore
    }

    /**
     * Error and completion run identical steps, so observers get the same purchase result either
     * way.
     */
    override fun onError(e: Throwable) {
        lifecycle.getPurchaseState().s()
        lifecycle.purchaseHandled = true
        lifecycle.getPurchaseUpdateLiveData().n(PurchaseUpdate(billingResult, purchases))
        lifecycle.getBillingResultLiveData().n(billingResult)
        // The finished flag is set last, after both results have been handed on.
        lifecycle.setPurchaseFinished(true)
    }

    override fun onComplete() {
        lifecycle.getPurchaseState().s()
        lifecycle.purchaseHandled = true
        lifecycle.getPurchaseUpdateLiveData().n(PurchaseUpdate(billingResult, purchases))
        lifecycle.getBillingResultLiveData().n(billingResult)
        lifecycle.setPurchaseFinished(true)
    }
}
