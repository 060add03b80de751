/*
 * Configures the app's splash screen by filling in the hooks of BaseSplashWithOnboardingActivity:
 * logo, app name, billing product IDs, three onboarding pages, and whether the language picker and
 * onboarding appear, based on saved preferences. initData fetches Firebase Remote Config and
 * compares four remote version numbers (background tree, trending fonts, trending themes, font
 * positions) with their local caches. Each outdated item is downloaded through DownloadViewModel.
 * The returned WorkManager id is watched so the new version is recorded only after the work
 * succeeds. openNextScreen hands off to the setup wizard and closes the splash.
 */
package com.elrelin.telrotro.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanbenix.adsmodule.AdManager
import com.lanbenix.adsmodule.AdsConstant
import com.lanbenix.adsmodule.AdsUtils
import com.lanbenix.billing.ProductDetailsStore
import com.lanbenix.languagepicker.model.OnboardingItem
import com.lanbenix.languagepicker.splash.BaseSplashWithOnboardingActivity
import com.elrelin.telrotro.R
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.ui.setupwizard.MaxKeyboardSetupWizardActivity
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.AppStateHelper
import com.elrelin.telrotro.utils.CloudBackgroundManager
import com.elrelin.telrotro.utils.PositionFontCache
import com.elrelin.telrotro.utils.TrendingFontCache
import com.elrelin.telrotro.utils.TrendingThemeCache
import app.billing.ProductIds
import viewmodel.DownloadViewModel
import logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.UUID

class SplashActivity : BaseSplashWithOnboardingActivity() {
    /**
     * The view model is scoped to this activity and created on first access. initData forces that
     * access before any Remote Config callback reads it.
     */
    val viewModel by lazy { ViewModelProvider(this)[DownloadViewModel::class.java] }

    override fun getLogoResId(): Int = R.drawable.ic_splash_logo

    override fun getAppNameResId(): Int = R.string.app_name

    override fun getSubscriptionIds(): List<String> = ProductIds.SUBS_PRODUCT_IDS

    override fun getInAppProductIds(): List<String> = ProductIds.INAPP_PRODUCT_IDS

    /**
     * The picker is shown only until a language has been saved, and onLanguageSelected is what
     * saves it.
     */
    override fun shouldShowLanguagePicker(): Boolean {
        return !appPrefs.isKeySelectLanguage()
    }

    /**
     * The order in this list is the order of the onboarding pages, and each page takes a title
     * string, a description string and an image.
     */
    override fun getOnboardingItems(): ArrayList<OnboardingItem> {
        val onboardingItem1 = OnboardingItem(getString(R.string.onboarding_title_1), getString(R.string.onboarding_description_1), R.drawable.img_onboarding_1)
        val onboardingItem2 = OnboardingItem(getString(R.string.onboarding_title_2), getString(R.string.onboarding_description_2), R.drawable.img_onboarding_2)
        val onboardingItem3 = OnboardingItem(getString(R.string.onboarding_title_3), getString(R.string.onboarding_description_3), R.drawable.img_onboarding_3)
        return arrayListOf(onboardingItem1, onboardingItem2, onboardingItem3)
    }

    /**
     * Opens the setup wizard and finishes the splash so Back does not return here. The extra sent
     * is isFirstLaunch(), not the isFirstTime parameter.
     */
    override fun openNextScreen(isFirstTime: Boolean) {
        val intent = Intent(this@SplashActivity, MaxKeyboardSetupWizardActivity::class.java)
        intent.putExtra("is_first_time", isFirstLaunch())
        startActivity(intent)
        finish()
    }

    /**
     * Returns no purchase screen while AppStateHelper reports the app active. Otherwise it returns
     * PurchaseProActivity.
     */
    override fun getPurchaseActivityClass(): Class<out Activity>? {
        return if (AppStateHelper.isAppActive()) {
            null
        } else {
            PurchaseProActivity::class.java
        }
    }

    override fun initAds() {
        // The country code and time value from the country ads config are forwarded to analytics
        // as they arrive.
        AdsUtils.loadCountryAdsConfig(applicationContext, false, true, false) { countryCode, timeShowFull ->
            logAdsPackageCountry(countryCode, timeShowFull)
        }
    }

    /**
     * Logs a "ads_package_country" analytics event with the country and the full-screen timing
     * value as parameters.
     */
    fun logAdsPackageCountry(country: String, timeShowFull: Long) {
        val bundle = Bundle()
        bundle.putString("country", country)
        bundle.putLong("time_show_full", timeShowFull)
        FirebaseAnalytics.getInstance(this).logEvent("ads_package_country", bundle)
    }

    override fun onBillingSetupSuccess() {
        // Copies the current active state into the ads module's purchased flag once billing is
        // ready.
        AdsConstant.isPurchased = AppStateHelper.isAppActive()

        Logger.log("onBillingSetupSuccess")
        // Each emission of the product details map replaces what ProductDetailsStore holds. If the
        // base class returns no LiveData, nothing is observed.
        getProductDetailsLiveData()?.observe(this) { map ->
            ProductDetailsStore.update(map!!)
        }
    }

    /**
     * Onboarding can only appear alongside the language picker, before a language is chosen. Once
     * onOnboardingShown has run, it is skipped even then.
     */
    override fun shouldShowOnboarding(): Boolean {
        return shouldShowLanguagePicker() && !appPrefs.isKeyShownOnboarding()
    }

    override fun onLanguageSelected() {
        appPrefs.setKeySelectLanguage(true)
    }

    override fun onOnboardingShown() {
        appPrefs.setKeyShownOnboarding(true)
    }

    override fun initData() {
        AdManager.getInstance().setLoadDelay(500L)
        // Creates the view model before the remote config callbacks use it
        viewModel

        fetchRemoteConfig()
    }

    /**
     * Everything in the completion listener runs only when fetch-and-activate succeeds. On
     * failure, no cache is checked and no download starts this launch.
     */
    fun fetchRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Within an hour of the last successful fetch, the stored values are activated instead
            // of new ones being fetched.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults supply the version values whenever the server has none.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The remote version is stored first so that isTreeOutdated can compare it with
                // the version recorded after the last successful download.
                val cachedBgVersion =
                    remoteConfig.getLong("font_keyboard_background_version")
                CloudBackgroundManager.setCachedTreeTimestamp(cachedBgVersion)
                if(CloudBackgroundManager.isTreeOutdated(this)){
                    Logger.tag("DOWNLOAD_TREE").log("need download background tree")
                    viewModel.downloadBackgroundTree {
                        observeBackgroundTree(it)
                    }
                }
                
                val cachedFontTimestamp =
                    remoteConfig.getLong("font_keyboard_trending_font_version")
                // Each of the following blocks uses the same pattern: store the remote version in
                // lastCheckTime, ask the cache whether it needs an update, and if so start a
                // download. Only fonts also load existing data when no update is needed.
                TrendingFontCache.getOrCreateInstance().lastCheckTime = cachedFontTimestamp
                if (TrendingFontCache.getOrCreateInstance().needsUpdate(this)) {
                    Logger.tag("DOWNLOAD_FONT_TRENDING").log("need download font trending")
                    viewModel.downloadTrendingFonts {
                        observeTrendingFontDownload(it)
                    }
                }else{
                    viewModel.loadTrendingFonts()
                }

                val cachedThemeTimestamp =
                    remoteConfig.getLong("font_keyboard_trending_theme_version")
                TrendingThemeCache.getOrCreateInstance().lastCheckTime = cachedThemeTimestamp
                if (TrendingThemeCache.getOrCreateInstance().needsUpdate(this)) {
                    Logger.tag("DOWNLOAD_THEME_TRENDING").log("need download theme trending")
                    viewModel.downloadTrendingThemes {
                        observeTrendingThemeDownload(it)
                    }
                }

                val cachedFontPositionTimestamp =
                    remoteConfig.getLong("font_keyboard_position_version")
                PositionFontCache.getOrCreateInstance().lastCheckTime = cachedFontPositionTimestamp
                if (PositionFontCache.getOrCreateInstance().needsUpdate(this)) {
                    viewModel.downloadFontPositions {
                        observeFontPositionDownload(it)
                    }
                }
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so a work result that arrives after the
     * activity is destroyed is not handled here. On FAILED, only a log line is written and the
     * recorded version stays as it was.
     */
    private fun observeBackgroundTree(uuid: UUID) {
        val workInfoLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid)
        workInfoLiveData.observe(this) { info ->
            if (info.state == WorkInfo.State.SUCCEEDED) {
                Logger.tag("DOWNLOAD_TREE")
                    .log("set current background")
                // Recording the cached version as the remote one marks the downloaded tree as
                // current.
                CloudBackgroundManager.setRemoteTreeTimestamp(CloudBackgroundManager.getCachedTreeTimestamp())
            } else if (info.state == WorkInfo.State.FAILED) {
                Logger.tag("DOWNLOAD_TREE")
                    .log("Download failed")
            }
        }
    }

    private fun observeTrendingFontDownload(uuid: UUID) {
        val workInfoLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid)
        workInfoLiveData.observe(this) { info ->
            if (info.state == WorkInfo.State.SUCCEEDED) {
                // The fonts are loaded first, and the version is saved only in the completion
                // callback. A failed load therefore leaves the old version recorded.
                viewModel.loadTrendingFonts {
                    Logger.tag("DOWNLOAD_FONT_TRENDING")
                        .log("set current font trending")
                    TrendingFontCache.getOrCreateInstance().apply {
                        saveRemoteTimestamp(TrendingFontCache.getOrCreateInstance().lastCheckTime)
                    }
                }
            } else if (info.state == WorkInfo.State.FAILED) {
                Logger.tag("DOWNLOAD_FONT_TRENDING")
                    .log("Download failed")
            }
        }
    }

    private fun observeTrendingThemeDownload(uuid: UUID) {
        val workInfoLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid)
        workInfoLiveData.observe(this) { info ->
            if (info.state == WorkInfo.State.SUCCEEDED) {
                Logger.tag("DOWNLOAD_THEME_TRENDING")
                    .log("set current theme trending")
                TrendingThemeCache.getOrCreateInstance().apply {
                    // Saving lastCheckTime, which fetchRemoteConfig set to the remote version,
                    // marks the downloaded themes as current.
                    saveRemoteTimestamp(TrendingThemeCache.getOrCreateInstance().lastCheckTime)
                }
            } else if (info.state == WorkInfo.State.FAILED) {
                Logger.tag("DOWNLOAD_THEME_TRENDING")
                    .log("Download failed")
            }
        }
    }

    private fun observeFontPositionDownload(uuid: UUID) {
        val workInfoLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(uuid)
        workInfoLiveData.observe(this) { info ->
            if (info.state == WorkInfo.State.SUCCEEDED) {
                Logger.tag("DOWNLOAD_FONT_POSITION")
                    .log("set current font position")
                PositionFontCache.getOrCreateInstance().apply {
                    // Saving lastCheckTime, which fetchRemoteConfig set to the remote version,
                    // marks the downloaded font positions as current.
                    saveRemoteTimestamp(PositionFontCache.getOrCreateInstance().lastCheckTime)
                }
            } else if (info.state == WorkInfo.State.FAILED) {
                Logger.tag("DOWNLOAD_FONT_POSITION")
                    .log("Download failed")
            }
        }
    }

    /**
     * This property holds no field. Every read calls AppPreferences.getInstance().
     */
    val appPrefs: AppPreferences
        get() = AppPreferences.getInstance()

}
