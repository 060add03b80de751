/*
 * Runs the language settings screen. It inflates its layout through a view binding, sets up the
 * system bars and a toolbar with an up arrow, tells the activity-scoped LanguageInputViewModel to
 * initialize, and shows an interstitial ad when the screen opens. Leaving the screen by back or by
 * the toolbar's home button also goes through an interstitial, and the activity finishes only
 * inside that ad's callback. When billing is ready it stores the current locale's language code in
 * AdsConstant.
 */
package com.elrelin.telrotro.ui.language;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbenix.adsmodule.AdManager;
import com.lanbenix.adsmodule.AdsConstant;
import com.elrelin.font.keyboard.R;
import com.elrelin.telrotro.base.ui.BaseBillingMVVMActivity;
import com.elrelin.telrotro.utils.AppUtilsKt;

import databinding.ActivityLanguageBinding;

import viewmodel.LanguageInputViewModel;

/**
 * Language selection screen. The fragment gets its LanguageInputViewModel from this activity, so both
 * share one instance and one load status.
 */
public class LanguageActivity extends BaseBillingMVVMActivity<LanguageInputViewModel> {
    public ActivityLanguageBinding binding;

    @Override
    public View getContentView() {
        binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupSystemBars();
        setupToolbar();
        // ViewModelProvider keyed on this activity returns the instance the fragment later
        // fetches, so the fragment sees the state this initialize call set up.
        createViewModel().initialize();

        AdManager.getInstance().showInterstitialAd(this, () -> onAdFinished());
    }

    @Override
    public void onPurchaseFailed(int responseCode, @NonNull String debugMessage) {
        super.onPurchaseFailed(responseCode, debugMessage);
    }

    @Override
    public void onBillingReady() {
        // Only the language part is kept; for example, a locale of en_US stores "en".
        AdsConstant.currentLanguage = AppUtilsKt.getCurrentLocale().getLanguage();
    }

    public static void onAdFinished() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button is sent through onBackPressed, so up navigation also shows the ad
            // before closing.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.language);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so the screen closes only when AdManager runs the finish
        // callback.
        AdManager.getInstance().showInterstitialAd(this, this::finish);
    }

    @Override
    public LanguageInputViewModel createViewModel() {
        return new ViewModelProvider(this).get(LanguageInputViewModel.class);
    }
}
