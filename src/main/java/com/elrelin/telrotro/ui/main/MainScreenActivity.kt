package com.elrelin.telrotro.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.adsmodule.AdsConstant
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.billing.BillingManager
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.billing.billing.BillingListener
import com.lanbenix.billing.dialog.DiscountDialog
import com.lanbenix.ratemodule.RateDialog
import com.elrelin.telrotro.App
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseMVVMActivity
import com.elrelin.telrotro.ui.policy.PrivacyActivity
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.ui.setting.SettingActivity
import com.elrelin.telrotro.ui.setupwizard.MaxKeyboardSetupWizardActivity
import com.elrelin.telrotro.utils.AppStateHelper
import com.elrelin.telrotro.utils.ImeUtils
import com.elrelin.telrotro.utils.ShareUtils
import com.elrelin.telrotro.utils.openDeveloperOnPlayStore
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import app.binding.DrawerNavBinding
import app.dialog.InfoDialog
import app.telrotro.viewmodel.TelroTroViewModel
import prefs.PremiumPrefs
import app.ui.hasDiscountOffer
import app.ui.showDiscountDialog
import app.billing.ProductIds
import timber.log.Timber
import mvvm.ActionCallback

class MainScreenActivity :
    BaseMVVMActivity<TelroTroViewModel>(),
    NavigationView.OnNavigationItemSelectedListener,
    BillingListener {

    private lateinit var binding: DrawerNavBinding
    private lateinit var billingActivityLifeCycle: BillingActivityLifeCycle
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var rateMenuItem: MenuItem? = null
    private var purchaseMenuItem: MenuItem? = null
    private var discountDialog: DiscountDialog? = null
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the activity reaches STARTED. Any non-OK result, including backing out of the
     * purchase screen, offers the discount dialog.
     */
    private val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result alone does not upgrade. AppStateHelper must also report the app as
                // active.
                if (isProPurchased()) {
                    onProPurchased()
                }
            } else {
                showDiscountDialog()
            }
        }

    override fun isBackPressEnabled(callBack: ActionCallback): Boolean {
        // Back presses go to handleBackPress. Outside the drawer case, the activity finishes only
        // through the exit dialog's positive button.
        callBack.setAction { handleBackPress() }
        return true
    }

    override fun createContentView(): View {
        binding = DrawerNavBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            )
            // Left, top and right padding come from the insets, while the bottom keeps its own
            // value. The insets are returned so other views still receive them.
            view.setPadding(insets.left, insets.top, insets.right, view.paddingBottom)
            windowInsets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.navView) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            )
            // The navigation view takes only the left inset and keeps its other padding.
            view.setPadding(insets.left, view.paddingTop, view.paddingRight, view.paddingBottom)
            windowInsets
        }

        setupSystemBars()

        setupToolbar()

        setupDrawer()

        // Must run after setupDrawer, which assigns rateMenuItem. Otherwise the first
        // rated value would be dropped.
        observeProState()
    }

    override fun createViewModel(): TelroTroViewModel =
        ViewModelProvider(this).get(TelroTroViewModel::class.java)

    override fun onResume() {
        super.onResume()
        // When the wizard is launched, the rest of resume is skipped. Menu visibility updates on a
        // later resume.
        if (launchSetupWizardIfNeeded()) return
        (application as? App)?.onAppResumed()
        // Recomputed on every resume so both purchase items track the current AppStateHelper
        // state.
        setProMenuVisible(shouldShowProMenu())
    }

    fun observeProState() {
        // The rate item is shown only until the user has rated the app.
        createViewModel().rated.observe(this) { rated ->
            rateMenuItem?.isVisible = !rated
        }
    }

    // ================= DRAWER =================

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the toggle after the drawer state has been restored.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // purchaseMenuItem exists only after the options menu is inflated. Before that,
        // setProMenuVisible toggles only the drawer item.
        purchaseMenuItem = menu?.findItem(R.id.menuPurchase)
        setProMenuVisible(shouldShowProMenu())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // drawerToggle is assigned in setupDrawer during onCreate, so it is set before any options
        // item can be chosen.
        if (drawerToggle!!.onOptionsItemSelected(item)) {
            return true
        }

        when (item.itemId) {
            R.id.menuSettings -> showAdThenOpenSettings()
            R.id.menuPurchase -> openPurchaseScreen()
            else -> super.onOptionsItemSelected(item)
        }

        // Every item is reported as handled, including unmatched ones; the result of super is
        // discarded.
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        openDrawer()
        when (item.itemId) {
            R.id.navRate -> {
                showRateDialog()
            }
            R.id.navFeedback -> {
                sendFeedback()
            }
            R.id.navShare -> {
                shareApp()
            }
            R.id.navDeveloper -> {
                openDeveloperOnPlayStore(this)
            }
            R.id.navPrivacy -> {
                openPrivacyPolicy()
            }
            R.id.navPurchase -> {
                openPurchaseScreen()
            }
        }
        // Returning false leaves the tapped item unmarked as selected in the NavigationView.
        return false
    }

    // ================= BILLING =================

    override fun getInAppIds(): List<String> = ProductIds.INAPP_PRODUCT_IDS

    override fun getSubsIds(): List<String> = ProductIds.SUBS_PRODUCT_IDS

    override fun attachLifecycle() {
        lifecycle.addObserver(billingActivityLifeCycle)
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Timber.d("onValidPurchaseUpdate: ")
    }

    override fun onBillingConnected() {
        Timber.d("onBillingServiceConnected")
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
    }

    /**
     * The ads premium flag and preview follow the purchase state known when billing setup
     * succeeds.
     */
    override fun onBillingReady() {
        val isPurchased = isProPurchased()
        AdsConstant.isPremium = isPurchased
        Timber.d("onBillingSetupSuccess")
        createViewModel().setPreviewEnabled(!isPurchased)
    }

    override fun onPurchaseFailed(responseCode: Int, message: String) {
        Timber.d("onBillingSetupFailed")
    }

    fun showDiscountDialog() {
        showDiscountDialog(
            { purchaseYearlyDiscount() },
            { ignoreDiscountDialog() },
            { dialog ->
                storeDiscountDialog(dialog)
            },
        )
    }

    private fun onDrawerHeaderClick(view: View) {
        openDrawer()
    }

    private fun onProPurchaseConfirmed(billingActivity: MainScreenActivity) {
        billingActivity.onProPurchased()
    }

    fun checkDiscountOffer() {
        if (hasDiscountOffer()) {
            showDiscountDialog()
        }
    }

    fun purchaseProduct(productDetails: ProductDetails?) {
        // Null details, such as when "pro_yearly_discount" is not loaded, start no purchase and
        // give no feedback.
        if (productDetails != null) {
            billingActivityLifeCycle.launchPurchase(
                productDetails,
                object : BillingActivityLifeCycle.PurchaseCallback {
                    override fun onPurchaseCompleted() {
                        // Both callbacks re-check the active state, so a cancelled or failed
                        // update leaves pro state unchanged.
                        if (checkProPurchased()) onProPurchaseConfirmed(this@MainScreenActivity)
                    }

                    override fun onPurchasesUpdated(
                        billingResult: BillingResult,
                        purchases: List<Purchase>?,
                    ) {
                        if (checkProPurchased()) onProPurchaseConfirmed(this@MainScreenActivity)
                    }
                },
            )
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setTitle(R.string.title)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupDrawer() {
        val drawerLayout = binding.drawerLayout

        drawerToggle =
            object : ActionBarDrawerToggle(
                this,
                drawerLayout,
                0,
                0,
            ) {
                override fun onDrawerStateChanged(newState: Int) {
                    // Runs when the drawer becomes idle or starts settling. The options menu is
                    // rebuilt each time.
                    if (newState == DrawerLayout.STATE_IDLE || newState == DrawerLayout.STATE_SETTLING) {
                        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                            hideSoftKeyboard()
                        }
                        invalidateOptionsMenu()
                    }
                }
            }

        binding.drawerLayout.addDrawerListener(drawerToggle!!)

        /*
     Animate main content
     */

        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerSlide(
                    drawerView: android.view.View,
                    slideOffset: Float,
                ) {
                    // The content is the first child of the drawer layout that is not the sliding
                    // drawer. If there is no such child, nothing moves.
                    val content =
                        binding.drawerLayout
                            .children
                            .firstOrNull { it != drawerView }
                            ?: return

                    val direction = if (binding.drawerLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1

                    // With a 300 px drawer at slideOffset 0.5, the content moves 150 px right in
                    // LTR and -150 px in RTL, so it follows the drawer edge.
                    content.translationX = direction * drawerView.width * slideOffset
                }
            },
        )

        rateMenuItem = binding.navView.menu.findItem(R.id.navRate)

        binding.navView.setNavigationItemSelectedListener(this)

        val headerText = binding.navView.getHeaderView(0).findViewById<ImageView>(R.id.headerImage)

        headerText.setOnClickListener { view ->
            onDrawerHeaderClick(view)
        }

        // billingActivityLifeCycle is lateinit and first set here, so purchaseProduct needs
        // onCreate to have run. The listener is attached before lifecycle registration so the
        // first billing callbacks reach this activity.
        billingActivityLifeCycle = BillingActivityLifeCycle(this, application)
        billingActivityLifeCycle.attachListener(this)

        attachLifecycle()
    }

    // ================= ACTIONS =================

    private fun shareApp() {
        ShareUtils.shareApp(this)
    }

    private fun sendFeedback() {
        ShareUtils.sendFeedback(this, getString(R.string.feedbackText))
    }

    private fun ignoreDiscountDialog() = Unit

    private fun purchaseYearlyDiscount() {
        purchaseProduct(
            BillingManager
                .getInstance()
                .getProductDetails("pro_yearly_discount"),
        )
    }

    private fun storeDiscountDialog(dialog: DiscountDialog) {
        discountDialog = dialog
    }

    private fun shouldShowProMenu(): Boolean = !isProPurchased()

    fun setProMenuVisible(visible: Boolean) {
        binding.navView.menu.findItem(R.id.navPurchase).isVisible = visible
        purchaseMenuItem?.isVisible = visible
    }

    /**
     * Pro state is read only from AppStateHelper, which reads the flag onProPurchased writes.
     */
    private fun isProPurchased(): Boolean = AppStateHelper.isAppActive()

    /**
     * Lets the ads module show an ad, then opens settings.
     */
    fun showAdThenOpenSettings() {
        AdsManager.getInstance().showFullScreenAd(this) {
            openSettings()
        }
    }

    private fun handleBackPress() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            showExitDialog()
        }
    }

    fun openDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun showExitDialog() {
        InfoDialog
            .create(this)
            .withPositiveListener { closeActivity() }
            .withNegativeListener { ignoreClick() }
            .show()
    }

    private fun showRateDialog() {
        RateDialog
            .create(this, packageName) {
                createViewModel().setRated(true)
            }.show()
    }

    private fun openSettings() {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    /**
     * If the keyboard isn't set up yet, shows the setup wizard.
     * Returns true when redirect happened.
     */
    fun launchSetupWizardIfNeeded(): Boolean {
        // If the service cannot be cast, the keyboard is treated as set up and no redirect
        // happens.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
        if (ImeUtils.isKeyboardSetUp(this, imm)) {
            return false
        }
        startActivity(
            Intent(this, MaxKeyboardSetupWizardActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing wizard instance in the task instead
                // of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
        )
        return true
    }

    private fun closeActivity() = finish()

    private fun ignoreClick() = Unit

    fun openPurchaseScreen() {
        purchaseLauncher.launch(Intent(this, PurchaseProActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(this, PrivacyActivity::class.java))
    }

    /**
     * Idempotent. A second call rewrites the same flags, and closing has no effect if no discount
     * dialog was stored.
     */
    fun onProPurchased() {
        AdsConstant.isPremium = true
        PremiumPrefs.setPremium(this, true)
        discountDialog?.close()
        createViewModel().setPreviewEnabled(false)
        setProMenuVisible(false)
    }

    private fun checkProPurchased(): Boolean = isProPurchased()

    private fun logFcmToken(): (Task<String>) -> Unit =
        { task ->
            if (!task.isSuccessful) {
                Timber.tag("TAG121").e(
                    task.exception,
                    "Fetching FCM registration token failed",
                )
            } else {
                val token = task.result
                Timber.tag("TAG121").d(token)
            }
        }
}
