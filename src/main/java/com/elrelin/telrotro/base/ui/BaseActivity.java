/*
 * Shared base for the app's screens. On creation it enables edge-to-edge drawing, sets the view
 * that the subclass builds in createContentView, and registers a back-press callback. Subclasses
 * opt into custom back handling by overriding isBackPressEnabled, which is asked once during
 * onCreate and receives the shared ActionCallback that backPressedCallback invokes. Rx
 * subscriptions collected in disposables are cleared on destroy, and one loading dialog is tracked
 * at a time. It also implements the ActivityCallback that BaseFragment and BaseDialog notify, with
 * empty defaults.
 */
package com.elrelin.telrotro.base.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import helper.DialogUtils;
import com.elrelin.telrotro.utils.NetworkUtilsKt;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import mvvm.ActionCallback;

public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.ActivityCallback {

    /**
     * Subscriptions added here are cleared in onDestroy; clear, unlike dispose, leaves the
     * container usable for later additions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * At most one loading dialog is tracked: showProgressDialog cancels the current one before
     * storing its replacement.
     */
    public AlertDialog progressDialog;

    /**
     * Passed to isBackPressEnabled during onCreate and invoked by backPressedCallback on each back
     * press while that callback is enabled.
     */
    public final ActionCallback callBack = new ActionCallback();
    public abstract View createContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // createContentView runs inside super.onCreate, before BaseMVVMActivity assigns viewModel,
        // so it must not rely on state a subclass sets after calling super.
        setContentView(createContentView());
        registerBackCallback();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public boolean hasPermission(String permission) {
        return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onResult(String action) {
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtilsKt.isNetworkAvailable(getApplicationContext());
    }

    // Returning true enables the back callback, which then forwards back presses to the given callback.
    public boolean isBackPressEnabled(ActionCallback callback) {
        return false;
    }

    public void requestAppPermissions(String[] requestedPermissions, int requestCode) {
        requestPermissions(requestedPermissions, requestCode);
    }

    public final void registerBackCallback() {
        // The callback is constructed enabled, so without the setEnabled call that follows, every
        // back press would go to callBack instead of the default back behaviour.
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
        backPressedCallback.setEnabled(isBackPressEnabled(callBack));
    }

    public void setupSystemBars() {
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
    }

    /** The screen's toolbar as its action bar, with the title and an up arrow that closes the screen. */
    public void setupCloseToolbar(Toolbar toolbar, int titleRes) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleRes);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showProgressDialog() {
        hideProgressDialog();
        progressDialog = DialogUtils.showLoadingDialog(this);
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view actually takes focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void handleBackPressed() {
        // Goes through the dispatcher, so an enabled backPressedCallback handles it; otherwise the
        // default back behaviour runs.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Initialised as a field during construction, before onCreate, so it already exists when
     * registerBackCallback adds it.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            callBack.invoke();
        }
    };
}
