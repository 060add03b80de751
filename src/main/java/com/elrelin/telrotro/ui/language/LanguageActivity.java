package com.elrelin.telrotro.ui.language;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.lanbenix.adsmodule.AdManager;
import com.lanbenix.adsmodule.AdsConstant;
import com.elrelin.font.keyboard.R;
import com.elrelin.telrotro.base.ui.BaseBillingMVVMActivity;

import databinding.ActivityLanguageBinding;

import rc.k_2;

import viewmodel.LanguageViewModel;

/**
 * Language selection screen. The fragment gets its LanguageViewModel from this activity, so both
 * share one instance and one load status.
 */
public class LanguageActivity extends BaseBillingMVVMActivity<LanguageViewModel> {
    public ActivityLanguageBinding binding;

    @Override
    public View createContentView() {
        binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupToolbar();
        // Loading starts on the shared view model, and the fragment reacts to the resulting load
        // status.
        createViewModel().loadLanguages();

        loadAds();
        AdManager.getInstance().showInterstitialAd(this, () -> onAdFinished());
    }

    @Override
    public void onError(int responseCode, @k_2 String debugMessage) {
        super.onError(responseCode, debugMessage);
    }

    @Override
    public void onAdsInit() {
        AdsConstant.currentLanguage = getCurrentLanguage();
    }

    public static void onAdFinished() {
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar Home button goes through onBackPressed, so it gets the same
        // interstitial-then-finish flow as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().y0(R.string.language);
            getSupportActionBar().b0(true);
            getSupportActionBar().X(true);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback, so the screen closes only after the interstitial
        // flow hands control back.
        AdManager.getInstance().showInterstitialAd(this, this::finish);
    }

    @Override
    public LanguageViewModel createViewModel() {
        return new ViewModelProvider(this).get(LanguageViewModel.class);
    }
}
