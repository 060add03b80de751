/*
 * Sets up the application process: it installs a global RxJava error handler that drops errors,
 * starts EmojiCompat with a downloadable emoji font, registers the background asset pack listener,
 * initialises Firebase with Play Integrity App Check, and then wires billing. Purchase updates and
 * purchase queries from the lazily created BillingClientLifecycle feed updatePremiumState, which
 * writes one premium flag to both PremiumPrefs and AdsConstant. The isInForeground flag ties
 * onAppResumed and onAppPaused together so that purchases are queried at most once per resume.
 * onStart adds the billing object as a lifecycle observer only once, and passes the start to the
 * base class only when app-open ads are not blocked and the current screen is not the wizard,
 * splash or background screen.
 */
package com.elrelin.telrotro

import adstate.AppOpenAdGate
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.LifecycleOwner
import app.background2.BackgroundAssetRepository
import io.reactivex.rxjava3.functions.Consumer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdsApplication
import com.lanbenix.adsmodule.AdsConstant
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.billing.BillingClientLifecycle
import com.lanbenix.billing.remoteconfig.DirectWeeklyRemoteConfig
import com.elrelin.telrotro.base.BaseApp
import com.elrelin.telrotro.ui.background.BackgroundActivity
import com.elrelin.telrotro.ui.setupwizard.MaxKeyboardSetupWizardActivity
import com.elrelin.telrotro.ui.splash.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import prefs.PremiumPrefs
import app.billing.ProductIds

open class App : BaseApp() {
    /**
     * Set by the first registerLifecycleObserver call and never cleared here, so later owners
     * passed to onStart are not observed.
     */
    var isObserverRegistered = false
    /**
     * Built on first access from the subscription and in-app ID lists; toSet removes any ID that
     * appears in both.
     */
    private val premiumProductIdsLazy = lazy { buildPremiumProductIds() }
    /**
     * The getter reads billingViewModelLazy, which is declared below it; this works because the
     * getter is first called from onCreate, after all fields have been initialised.
     */
    val billingViewModel: BillingClientLifecycle
        get() = billingViewModelLazy.value
    private val billingViewModelLazy =
        lazy {
            createBillingViewModel(this)
        }

    val premiumProductIds: Set<String>
        get() = premiumProductIdsLazy.value

    /**
     * Starts true, so the first onAppPaused call, for example after billing setup succeeds, runs a
     * purchase query.
     */
    private var isInForeground = true

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Undeliverable RxJava errors would otherwise reach the thread's uncaught-exception
        // handler; IgnoreErrorConsumer discards them.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer())

        // Asks the Google Play services font provider for the emoji font; the certificate array
        // identifies that provider.
        val fontRequest =
            FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs,
            )

        FontRequestEmojiCompatConfig(this, fontRequest).let { EmojiCompat.init(it) }
        BackgroundAssetRepository.registerAssetPackListener(this, null)
        // The default FirebaseApp must exist before FirebaseAppCheck.getInstance() is called on
        // the next line.
        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )

        // This is the first read of billingViewModel, so the BillingClientLifecycle is created
        // here.
        observeBilling()
        DirectWeeklyRemoteConfig.fetch(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        registerLifecycleObserver(owner)
        // If ads are blocked or one of the three listed screens is showing, the base onStart is
        // skipped and the skip flag is set instead.
        if (!AppOpenAdGate.isBlocked() && currentActivity !is MaxKeyboardSetupWizardActivity && currentActivity !is SplashActivity && currentActivity !is BackgroundActivity) {
            super.onStart(owner)
        } else {
            AdsApplication.skipAppOpenAd = true
        }
    }

    fun registerLifecycleObserver(owner: LifecycleOwner) {
        if (isObserverRegistered) return
        isObserverRegistered = true
        owner.lifecycle.addObserver(billingViewModel)
    }

    fun observeBilling() {
        // Only results with an OK response change the premium state; canceled or failed updates
        // are ignored.
        billingViewModel.purchaseUpdateEvent.observeForever { purchaseUpdate ->
            val result = purchaseUpdate?.billingResult
            if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                updatePremiumState(purchaseUpdate.purchases)
            }
        }
        billingViewModel.billingSetupEvent.observeForever { billingResult ->
            if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                onAppPaused()
            }
        }
    }

    fun updatePremiumState(purchases: List<Purchase>?) {
        // The user is premium if either the updated purchases or BillingManager's cached purchases
        // contain a listed product.
        val isPremium = containsPremiumPurchase(purchases) || containsPremiumPurchase(BillingManager.getInstance().purchases)
        PremiumPrefs.setPremium(this, isPremium)
        AdsConstant.isPremium = isPremium
    }

    fun containsPremiumPurchase(purchases: List<Purchase>?): Boolean =
        (purchases ?: emptyList()).any { purchase ->
            purchase.products.any { productId ->
                premiumProductIds.contains(productId)
            }
        }

    fun onAppResumed() {
        isInForeground = true
        // If the client is already ready, purchases are queried right away; otherwise the query
        // waits for the setup event.
        billingViewModel.startConnection()
        if (billingViewModel.isReady()) {
            onAppPaused()
        }
    }

    fun onAppPaused() {
        // Queries purchases only if the flag is still true, then clears it, so repeated calls
        // query once until onAppResumed sets the flag again.
        if (!isInForeground) return
        isInForeground = false
        billingViewModel.queryPurchases()
    }

    private class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    companion object {
        @JvmStatic
        var instance: App? = null
            private set

        private fun buildPremiumProductIds(): Set<String> = (ProductIds.SUBS_PRODUCT_IDS + ProductIds.INAPP_PRODUCT_IDS).toSet()

        private fun createBillingViewModel(app: App): BillingClientLifecycle = BillingClientLifecycle(app)
    }
}
