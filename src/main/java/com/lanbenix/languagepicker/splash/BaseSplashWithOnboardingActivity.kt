/*
 * Runs the first screen as a chain of steps. It shows the logo, calls initData and connects
 * billing, then waits for one setup result. After that it loads product details and calls initAds.
 * It then walks through the language picker, onboarding and the purchase screen, each step
 * optional per the subclass hooks. Finally it calls openNextScreen and clears the first-launch
 * flag. billingHandled keeps the chain from starting twice when setup is reported both by the
 * LiveData and by the isReady check. showOnboarding is saved in instance state, so a recreation
 * does not ask the hook again.
 */
package com.lanbenix.languagepicker.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.LanguageSplashBinding
import app.dialog.LocaleListDialog
import app.language.model.LanguageItem
import app.language.ui.LanguageViewModel
import app.language2.LanguageUtils
import app.onboarding.OnboardingAdapter
import com.elrelin.telrotro.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.billing.BillingClientLifecycle
import com.lanbenix.languagepicker.model.OnboardingItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The picker module's splash. It shows the logo and the app's name, lets the app start its data,
 * sets up billing with the app's product ids, then shows the language picker, the onboarding pages
 * and the purchase screen as the app's hooks ask, and hands over to [openNextScreen].
 */
abstract class BaseSplashWithOnboardingActivity : AppCompatActivity() {
    /**
     * Reuses the client that already exists, else creates one on the application. Being lazy, it
     * is first built in onCreate, once application is set.
     */
    private val billing by lazy { BillingClientLifecycle.current ?: BillingClientLifecycle(application) }
    /**
     * Registered as a field, before the activity starts. Any result from the purchase screen,
     * including a cancel, finishes the start.
     */
    private val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishStart() }
    /**
     * Set by the first setup report; later reports to this instance are ignored.
     */
    private var billingHandled = false
    /** Decided once per start and kept across a recreation, as picking a language brings one. */
    private var showOnboarding: Boolean? = null

    abstract fun getLogoResId(): Int
    abstract fun getAppNameResId(): Int
    abstract fun getSubscriptionIds(): List<String>
    abstract fun getInAppProductIds(): List<String>
    abstract fun shouldShowLanguagePicker(): Boolean
    abstract fun shouldShowOnboarding(): Boolean
    abstract fun getOnboardingItems(): ArrayList<OnboardingItem>
    abstract fun getPurchaseActivityClass(): Class<out Activity>?
    abstract fun openNextScreen(isFirstTime: Boolean)
    abstract fun initData()
    abstract fun initAds()
    abstract fun onBillingSetupSuccess()
    abstract fun onLanguageSelected()
    abstract fun onOnboardingShown()

    /** True until a start has reached the next screen once. */
    fun isFirstLaunch(): Boolean = getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_FIRST_LAUNCH, true)

    /** The product details billing loaded for the app's ids. */
    fun getProductDetailsLiveData(): LiveData<Map<String, ProductDetails>>? = billing.getProductDetailsLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null without saved state, which lets startFlow ask shouldShowOnboarding.
        showOnboarding = savedInstanceState?.get(KEY_SHOW_ONBOARDING) as Boolean?
        setContentView(R.layout.splash_logo)
        findViewById<ImageView>(R.id.splashLogo).setImageResource(getLogoResId())
        findViewById<TextView>(R.id.splashAppName).setText(getAppNameResId())
        initData()
        billing.billingSetupEvent.observe(this) { result -> if (result != null) onBillingSetup(result.responseCode) }
        billing.startConnection()
        // Covers a client that is already connected, which counts as OK. A LiveData event arriving
        // afterwards is then a no-op through billingHandled.
        if (billing.isReady()) onBillingSetup(BillingClient.BillingResponseCode.OK)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        showOnboarding?.let { outState.putBoolean(KEY_SHOW_ONBOARDING, it) }
    }

    private fun onBillingSetup(responseCode: Int) {
        if (billingHandled) return
        billingHandled = true
        // A failed setup skips product loading and onBillingSetupSuccess, but the flow still goes
        // on.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            startFlow()
            return
        }
        // An error from the query is turned into completion instead of an error. The result is
        // handled on the main thread, where the hooks and views are touched.
        billing.queryProductDetails(getSubscriptionIds(), getInAppProductIds())
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onBillingSetupSuccess()
                startFlow()
            }
    }

    /** Both questions are asked before the picker, whose answer changes what the app's hooks say. */
    private fun startFlow() {
        // Runs on both setup paths, before any screen is shown.
        initAds()
        // A value restored at 375 wins over a new answer from the hook.
        showOnboarding = showOnboarding ?: shouldShowOnboarding()
        if (shouldShowLanguagePicker()) showLanguagePicker() else afterLanguagePicker()
    }

    private fun showLanguagePicker() {
        val binding = LanguageSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appName.setText(getAppNameResId())
        // Each emission of the languages rebinds the picker.
        ViewModelProvider(this)[LanguageViewModel::class.java].languages.observe(this) { languages ->
            bindLanguagePicker(binding, languages)
        }
    }

    private fun bindLanguagePicker(binding: LanguageSplashBinding, languages: List<LanguageItem>) {
        val current = LanguageUtils.getCurrentLocale(this)
        // Falls back to the first listed language when the current locale is not listed. With an
        // empty list this is null, and the current locale is used.
        var selected: LanguageItem? = languages.firstOrNull { it.locale == current } ?: languages.firstOrNull()
        binding.language.text = selected?.displayName
        binding.language.setOnClickListener {
            // The list opens on the current choice. A null item keeps the previous one.
            LocaleListDialog.create(this)
                .setTitle(getString(R.string.language_picker_choose))
                .setData(languages, selected?.locale ?: current)
                .setOkListener { item ->
                    if (item != null) {
                        selected = item
                        binding.language.text = item.displayName
                    }
                }
                .show()
        }
        binding.btnOk.setOnClickListener {
            // The hooks run in setLanguage's callback, after the locale is applied.
            LanguageUtils.setLanguage(this, selected?.locale ?: current) {
                onLanguageSelected()
                afterLanguagePicker()
            }
        }
    }

    private fun afterLanguagePicker() {
        // Only an explicit true shows onboarding; null or false goes straight to the purchase
        // screen.
        if (showOnboarding == true) showOnboarding() else showPurchaseScreen()
    }

    private fun showOnboarding() {
        setContentView(R.layout.splash_onboarding)
        val items = getOnboardingItems()
        val pager = findViewById<ViewPager2>(R.id.onboardingPager)
        pager.adapter = OnboardingAdapter(items)
        findViewById<TextView>(R.id.btnNext).setOnClickListener {
            // On the last page, Next ends onboarding. With no items, size − 1 is −1, so the first
            // tap ends it.
            if (pager.currentItem < items.size - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                onOnboardingShown()
                showPurchaseScreen()
            }
        }
    }

    private fun showPurchaseScreen() {
        val purchaseActivity = getPurchaseActivityClass()
        if (purchaseActivity != null) {
            // The result comes back through purchaseLauncher, which calls finishStart.
            purchaseLauncher.launch(Intent(this, purchaseActivity))
        } else {
            finishStart()
        }
    }

    private fun finishStart() {
        // openNextScreen reads the flag before it is cleared, so the first completed start passes
        // true. apply() writes in the background.
        openNextScreen(isFirstLaunch())
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_FIRST_LAUNCH, false).apply()
    }

    private companion object {
        /**
         * Preferences file and keys, private to this activity.
         */
        const val PREFS = "language_picker"
        const val KEY_FIRST_LAUNCH = "first_launch"
        const val KEY_SHOW_ONBOARDING = "show_onboarding"
    }
}
