/*
 * Hosts the language settings screen in an app-bar layout and wires billing and ad hooks around
 * it. getContentView builds the binding that onCreate then reads for the app bar's insets, so the
 * content view must exist once super.onCreate returns. onCreate initializes the activity-scoped
 * LanguageInputViewModel, which the fragment also fetches. Leaving through the toolbar's home
 * button shows an interstitial ad first and finishes only in its callback.
 */
package com.elrelin.telrotro.ui.language;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbenix.adsmodule.AdsConstant;
import com.lanbenix.adsmodule.AdsManager;
import com.elrelin.telrotro.R;
import com.elrelin.telrotro.base.ui.BaseBillingMVVMActivity;
import com.elrelin.telrotro.ui.purchase.BaseBillingActivity;

import app.binding.CoordinatorAppBarBinding;

import androidx.core.graphics.Insets;

import viewmodel.LanguageInputViewModel;

public class LanguageInputActivity extends BaseBillingMVVMActivity<LanguageInputViewModel> {

    private CoordinatorAppBarBinding binding;

    @Override
    public View getContentView() {
        binding = CoordinatorAppBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBillingReady() {
        // Copies the billing result into the shared AdsConstant.adsRemoved flag each time billing
        // reports ready.
        AdsConstant.adsRemoved = BaseBillingActivity.isAdsRemoved();
    }


    public void finishWithAd() {
        // finish is passed as the callback, so the activity closes only once the ad step calls
        // back.
        AdsManager.getInstance().showInterstitialAd(this,this::finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar,(v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // Only the top, left and right insets are padded; the bottom stays 0 because the app
            // bar sits at the top.
            v.setPadding(insets.left, insets.top, insets.right, 0);
            return windowInsets;
        });

        setupSystemBars();
        setupToolbar();

        createViewModel().initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home press is not consumed here; super still receives the item after the
            // ad-then-finish step starts.
            finishWithAd();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_language);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onPurchaseFailed(int code, String message) {
        super.onPurchaseFailed(code,message);
    }

    @Override
    public LanguageInputViewModel createViewModel() {
        // ViewModelProvider(this) returns the stored instance on repeated calls, so initialize()
        // and the fragment's ViewModelProvider(getActivity()) lookup act on one shared view model.
        return new ViewModelProvider(this).get(LanguageInputViewModel.class);
    }

}
