/*
 * Runs billing for one screen on its own BillingClient: once setup succeeds it loads the screen's
 * subscription and one-time product details, then the owned purchases of both types, and publishes
 * the completed ones to the LiveData getters and the BillingManager registry. attachListener must
 * come before setup finishes, because setup does nothing without a listener. A purchase launched
 * here is passed to the app connection in BillingClientLifecycle.current when there is one, and
 * the screen hears the result only after that connection publishes its next PurchaseUpdate.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.ProductDetailsStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Billing for one screen: loads the screen's products and the owned purchases, gives prices and
 * periods, and runs a purchase flow. Completed purchases are handed to the app's
 * [BillingClientLifecycle], which acknowledges them and publishes the premium state.
 */
class BillingActivityLifeCycle(private val activity: Activity, application: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * On success onPurchasesUpdated is called before onPurchaseCompleted; on failure only
     * onPurchasesUpdated is called.
     */
    interface PurchaseCallback {
        fun onPurchaseCompleted()
        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    }

    private var listener: BillingListener? = null
    private var purchaseCallback: PurchaseCallback? = null
    /**
     * Holds the setup chain so endConnection can cancel a load still running.
     */
    private val disposables = CompositeDisposable()
    private val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()
    private val activePurchases = MutableLiveData<List<Purchase>>()
    /**
     * activePurchases and purchaseHistory are only set in publishPurchases, together and to the
     * same list.
     */
    private val purchaseHistory = MutableLiveData<List<Purchase>>()

    /**
     * Each screen builds its own client with this object as purchase listener, so flows launched
     * here come back to onPurchasesUpdated below.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Sets the screen to serve and adds this to the screen's lifecycle. */
    fun attachListener(listener: BillingListener) {
        this.listener = listener
        listener.attachLifecycle()
    }

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        endConnection()
    }

    fun endConnection() {
        // Disposing first stops pending queries from calling the listener once the client is
        // closed.
        disposables.clear()
        billingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val listener = listener ?: return
        // A failed setup is reported through onPurchaseFailed with the setup's code, and nothing
        // is loaded.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseFailed(billingResult.responseCode, billingResult.debugMessage)
            return
        }
        listener.onBillingConnected()
        // An empty id list yields an empty list without a billing call.
        val subs = queryProductDetailsList(listener.getSubsIds(), BillingClient.ProductType.SUBS)
        val inApp = queryProductDetailsList(listener.getInAppIds(), BillingClient.ProductType.INAPP)
        // Details of both types are joined into one list and stored before owned purchases are
        // queried, so onProductsRefreshed comes before onBillingReady; any failure skips the
        // remaining steps and reports ERROR when the error has no billing result.
        disposables.add(
            Single.zip(subs, inApp) { a, b -> a + b }
                .flatMap { details ->
                    val map = details.associateBy { it.productId }
                    // The shared store is added to, so ids loaded elsewhere remain there, while
                    // productDetailsMap holds only this screen's products.
                    ProductDetailsStore.update(map)
                    productDetailsMap.value = map
                    listener.onProductsRefreshed()
                    queryOwnedPurchases()
                }
                .subscribe({ purchases ->
                    publishPurchases(purchases)
                    listener.onBillingReady()
                }) { e ->
                    val result = (e as? BillingClientLifecycle.BillingException)?.billingResult
                    listener.onPurchaseFailed(result?.responseCode ?: BillingClient.BillingResponseCode.ERROR, e.message ?: "")
                }
        )
    }

    override fun onBillingServiceDisconnected() {
        listener?.onBillingServiceDisconnected()
    }

    private fun queryOwnedPurchases(): Single<List<Purchase>> = Single.zip(
        BillingClientLifecycle.queryPurchases(billingClient, BillingClient.ProductType.SUBS),
        BillingClientLifecycle.queryPurchases(billingClient, BillingClient.ProductType.INAPP)
    ) { a, b -> a.purchases + b.purchases }

    /** Keeps the completed purchases, newest first. */
    private fun publishPurchases(purchases: List<Purchase>) {
        // Pending purchases are dropped, and the registry is overwritten rather than merged.
        val completed = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .sortedWith(PurchaseKeyReverseComparator())
        BillingManager.getInstance().purchases = completed
        activePurchases.value = completed
        purchaseHistory.value = completed
    }

    /**
     * first() throws on an empty list, so an id billing does not return fails the Single with
     * NoSuchElementException.
     */
    fun queryProductDetails(productId: String, type: String): Single<ProductDetails> =
        queryProductDetailsList(listOf(productId), type).map { it.first() }

    fun queryProductDetailsList(productIds: List<String>, type: String): Single<List<ProductDetails>> =
        BillingClientLifecycle.queryProductDetails(billingClient, productIds, type)

    fun getProductDetailsMap(): LiveData<Map<String, ProductDetails>> = productDetailsMap
    fun getActivePurchasesLiveData(): LiveData<List<Purchase>> = activePurchases
    fun getPurchaseHistoryLiveData(): LiveData<List<Purchase>> = purchaseHistory

    /**
     * True when a completed purchase contains one of the listener's subscription ids; with no
     * listener the id list is empty and the result is false.
     */
    fun isSubscribedNow(): Boolean {
        val subs = listener?.getSubsIds().orEmpty()
        return activePurchases.value.orEmpty().any { p -> p.products.any { it in subs } }
    }

    /**
     * True once any completed purchase of either type is held.
     */
    fun isAdsRemovedNow(): Boolean = activePurchases.value.orEmpty().isNotEmpty()

    /**
     * ISO-8601 period of a subscription's first pricing phase (its free trial when it has one),
     * null for a one-time product.
     */
    fun getPeriod(productDetails: ProductDetails): String? =
        productDetails.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod

    /** The recurring price of a subscription, or the price of a one-time product. */
    fun getPriceText(productDetails: ProductDetails): String =
        productDetails.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
            ?: productDetails.oneTimePurchaseOfferDetails?.formattedPrice
            ?: ""

    fun launchPurchase(productDetails: ProductDetails, callback: PurchaseCallback) {
        // The callback stays set after the flow ends, and onPurchasesUpdated checks it to pick the
        // routed path.
        purchaseCallback = callback
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // Only the first offer's token is sent, the same offer getPeriod and getPriceText read;
        // one-time products have no offers and skip this.
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        // Lets the app connection reset its per-flow state before the billing sheet opens.
        BillingClientLifecycle.current?.onPurchaseStarted()
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        // A flow that cannot start never reaches the purchase listener, so its result is fed in
        // here with no purchases and ends in the failure branch of deliver.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result, null)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val app = BillingClientLifecycle.current
        // With no callback set or no app connection the result is delivered straight away.
        if (purchaseCallback == null || app == null) return deliver(billingResult, purchases)
        // The app's connection acknowledges and publishes what this screen's purchase flow bought;
        // the app records the premium state as it hears that, and the screen is called back after.
        val published = app.purchaseUpdateEvent
        // The current value is kept so the immediate replay on registration is ignored and only
        // the next published update, compared by identity, triggers delivery.
        val before = published.value
        published.observeForever(object : Observer<PurchaseUpdate?> {
            override fun onChanged(update: PurchaseUpdate?) {
                if (update === before) return
                // Removing itself first means each routed result is delivered once.
                published.removeObserver(this)
                deliver(billingResult, purchases)
            }
        })
        // The handover comes after the observer is registered, so an update published during this
        // call is still seen.
        app.onPurchasesUpdated(billingResult, purchases)
    }

    private fun deliver(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Success needs an OK code and at least one completed purchase; OK with only pending
        // purchases goes to the failure branch with code OK.
        val completed = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && completed.isNotEmpty()) {
            // New purchases are merged with the registry's and de-duplicated by token, keeping the
            // new copy, then re-sorted by publishPurchases.
            publishPurchases((completed + BillingManager.getInstance().purchases.orEmpty()).distinctBy { it.purchaseToken })
            listener?.onPurchasesUpdated(completed)
            purchaseCallback?.onPurchasesUpdated(billingResult, purchases)
            purchaseCallback?.onPurchaseCompleted()
        } else {
            listener?.onPurchaseFailed(billingResult.responseCode, billingResult.debugMessage)
            purchaseCallback?.onPurchasesUpdated(billingResult, purchases)
        }
    }

    /** Consumes every owned one-time product. */
    fun consumeAll(): Completable =
        BillingClientLifecycle.queryPurchases(billingClient, BillingClient.ProductType.INAPP)
            .flatMapCompletable { update ->
                Completable.merge(update.purchases.map { purchase ->
                    Completable.create { emitter ->
                        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        // Each owned one-time product is consumed in its own Completable run
                        // together by merge; the first error fails the whole, and with none owned
                        // it completes at once.
                        billingClient.consumeAsync(params) { result, _ ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onComplete()
                            else emitter.onError(BillingClientLifecycle.BillingException(result))
                        }
                    }
                })
            }
}
