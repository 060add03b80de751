/*
 * Holds one app-wide BillingClient, recorded in current at construction so screen billing objects
 * can hand it the results of their purchase flows. The owner's onCreate connects and onDestroy
 * disposes work and closes the client; setup results are only posted to billingSetupEvent.
 * Purchases, queried or reported by a flow, go through handlePurchases, which keeps completed
 * ones, acknowledges the unacknowledged ones and passes the outcome to a PurchaseResultObserver.
 * The static query helpers wrap billing callbacks in Singles that fail with BillingException on a
 * non-OK code.
 */
package com.lanbenix.billing.billing

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * App-scoped billing connection. It connects, loads product details and the owned purchases,
 * acknowledges completed purchases and publishes each result as a [PurchaseUpdate].
 */
class BillingClientLifecycle(application: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * BillingActivityLifeCycle compares published updates by identity and waits for a new one
     * after handing over a flow's result.
     */
    val purchaseUpdateEvent = MutableLiveData<PurchaseUpdate?>()
    val billingSetupEvent = MutableLiveData<BillingResult?>()
    private val productDetailsLiveData = MutableLiveData<Map<String, ProductDetails>>()
    private val billingResultLiveData = MutableLiveData<BillingResult>()
    /** True while a purchase flow is running. */
    private val purchaseState = MutableLiveData<Boolean>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * purchaseHandled and the finished flag are reset by onPurchaseStarted for each new flow.
     */
    var purchaseHandled = false
    private var finished = false

    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        // The last instance built replaces current, so screens hand purchases to the newest.
        current = this
    }

    fun getCompositeDisposable(): CompositeDisposable = compositeDisposable
    fun getProductDetailsLiveData(): MutableLiveData<Map<String, ProductDetails>> = productDetailsLiveData
    fun getPurchaseUpdateLiveData(): MutableLiveData<PurchaseUpdate?> = purchaseUpdateEvent
    fun getBillingResultLiveData(): MutableLiveData<BillingResult> = billingResultLiveData
    fun getPurchaseState(): MutableLiveData<Boolean> = purchaseState
    fun setPurchaseFinished(finished: Boolean) {
        this.finished = finished
    }

    fun isPurchaseFinished(): Boolean = finished

    override fun onCreate(owner: LifecycleOwner) {
        startConnection()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        compositeDisposable.clear()
        billingClient.endConnection()
    }

    fun startConnection() {
        // Connects only when the client is not ready, which is how a dropped connection is
        // restored.
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    fun isReady(): Boolean = billingClient.isReady

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // postValue lets the result arrive from any thread; if several arrive before observers
        // run, only the latest is seen.
        billingSetupEvent.postValue(billingResult)
    }

    override fun onBillingServiceDisconnected() {
        // Reconnected on the next startConnection()
    }

    /**
     * Loads the details of the given products into the store and [getProductDetailsLiveData].
     */
    fun queryProductDetails(subsIds: List<String>, inAppIds: List<String>): Completable =
        Completable.create { emitter ->
            Observable.merge(
                queryProductDetails(billingClient, subsIds, BillingClient.ProductType.SUBS).toObservable(),
                queryProductDetails(billingClient, inAppIds, BillingClient.ProductType.INAPP).toObservable()
            ).subscribe(ProductDetailsObserver(ArrayList(), this, emitter))
        }

    /**
     * Asks billing for the owned subscriptions and one-time products, then publishes them.
     */
    fun queryPurchases() {
        // This list is given to PurchaseCollector for each emitted purchase and is read only after
        // the last query succeeds.
        val purchases = ArrayList<Purchase>()
        // concat starts the one-time query only after the subscription query succeeds; lastOrError
        // keeps the one-time query's billing result, and the list is sorted before handling.
        Observable.concat(
            queryPurchases(billingClient, BillingClient.ProductType.SUBS).toObservable(),
            queryPurchases(billingClient, BillingClient.ProductType.INAPP).toObservable()
        ).doOnSubscribe(DisposableRegistrar(this))
            .concatMap { update ->
                Observable.fromIterable(update.purchases).doOnNext(PurchaseCollector(purchases))
                    .ignoreElements().andThen(Observable.just(update.billingResult))
            }
            .lastOrError()
            .subscribe({ result -> handlePurchases(result, purchases.sortedWith(PurchaseKeyComparator())) }) { e ->
                // A failed query leaves the published purchases as they were.
                ErrorLogger.accept(e)
                // Only billing errors are posted to billingResultLiveData; others are just logged.
                if (e is BillingException) billingResultLiveData.postValue(e.billingResult)
            }
    }

    /** A screen started a purchase flow. */
    fun onPurchaseStarted() {
        // The true purchaseState is posted, so observers may see it only after this returns.
        purchaseHandled = false
        setPurchaseFinished(false)
        purchaseState.postValue(true)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A non-OK code or a null list, a user cancel included, is passed on as an empty completed
        // list with the original result.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(billingResult, purchases)
        } else {
            PurchaseResultObserver(this, billingResult, emptyList()).onComplete()
        }
    }

    /**
     * Only completed purchases go on; those not yet acknowledged are acknowledged first.
     */
    private fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>) {
        // Pending purchases are dropped; already acknowledged ones go on without a billing call.
        val completed = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // merge acknowledges in parallel and fails on the first error; with nothing to acknowledge
        // it completes at once.
        Completable.merge(completed.filter { !it.isAcknowledged }.map { acknowledge(it) })
            .subscribe(PurchaseResultObserver(this, billingResult, completed))
    }

    private fun acknowledge(purchase: Purchase): Completable = Completable.create { emitter ->
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // A non-OK code becomes a BillingException carrying the result.
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onComplete()
            else emitter.onError(BillingException(result))
        }
    }

    /**
     * Carries the BillingResult so subscribers can read its response code.
     */
    class BillingException(val billingResult: BillingResult) : Exception(billingResult.debugMessage)

    companion object {
        /** The app's billing connection, which the screens hand their purchases to. */
        @Volatile
        var current: BillingClientLifecycle? = null
            private set

        fun queryProductDetails(client: BillingClient, ids: List<String>, type: String): Single<List<ProductDetails>> {
            // An empty id list succeeds with an empty list and makes no billing call.
            if (ids.isEmpty()) return Single.just(emptyList())
            return Single.create { emitter ->
                val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                }).build()
                // Any non-OK code fails the Single with that result; OK emits the returned details
                // list.
                client.queryProductDetailsAsync(params) { result, details ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(details.productDetailsList)
                    } else {
                        emitter.onError(BillingException(result))
                    }
                }
            }
        }

        fun queryPurchases(client: BillingClient, type: String): Single<PurchaseUpdate> = Single.create { emitter ->
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            // Each call covers one product type; callers zip or concat a SUBS and an INAPP call to
            // get every owned purchase.
            client.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onSuccess(PurchaseUpdate(result, purchases))
                else emitter.onError(BillingException(result))
            }
        }
    }
}
