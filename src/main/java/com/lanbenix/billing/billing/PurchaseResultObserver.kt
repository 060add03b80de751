/*
 * Reports the end of purchase processing to the billing lifecycle, with both terminal callbacks
 * doing identical work: purchase state goes false, the handled and finished flags are set, and the
 * original billing result and purchases are posted.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.CompletableObserver

internal class PurchaseResultObserver(
    private val lifecycle: BillingClientLifecycle,
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
        // ignore
    }

    /**
     * The throwable is not passed on, so observers cannot tell an error from completion; they
     * receive the construction-time billing result either way.
     */
    override fun onError(e: Throwable) {
        lifecycle.getPurchaseState().postValue(false)
        lifecycle.purchaseHandled = true
        lifecycle.getPurchaseUpdateLiveData().postValue(PurchaseUpdate(billingResult, purchases))
        lifecycle.getBillingResultLiveData().postValue(billingResult)
        lifecycle.setPurchaseFinished(true)
    }

    override fun onComplete() {
        lifecycle.getPurchaseState().postValue(false)
        lifecycle.purchaseHandled = true
        lifecycle.getPurchaseUpdateLiveData().postValue(PurchaseUpdate(billingResult, purchases))
        lifecycle.getBillingResultLiveData().postValue(billingResult)
        lifecycle.setPurchaseFinished(true)
    }
}
