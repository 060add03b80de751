/*
 * Base for billing-aware screens: onCreate installs the subclass's content view and builds a
 * BillingActivityLifeCycle that reports back through this class's BillingListener methods. Many of
 * the other methods are thin wrappers over that object or over the BillingManager singleton.
 * Subclasses must implement getContentView and onBillingReady, and the remaining listener
 * callbacks default to doing nothing. The price and period helpers turn ProductDetails into
 * display text or day counts, and return "Unavailable" or 0 when details are missing.
 */
package com.elrelin.telrotro.ui.purchase;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.BillingManager;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;
import com.lanbenix.billing.billing.BillingListener;
import com.elrelin.telrotro.utils.AppStateHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Period;
import java.util.List;
import java.util.Map;

import app.billing.ProductIds;

public abstract class BaseBillingActivity extends AppCompatActivity implements BillingListener {

    // Product ids (subscription + one-time)

    public static final String SKU_REMOVE_ADS = "remove_ads2";
    public static final String SKU_PRO_MONTHLY = "pro_monthly";
    public static final String SKU_PRO_YEARLY = "pro_yearly";
    public static final String SKU_PRO_YEARLY_9 = "pro_yearly_9";
    public static final String SKU_PRO_WEEKLY = "pro_weekly";
    public static final String SKU_PRO_YEARLY_DISCOUNT = "pro_yearly_discount";

    /**
     * Null until onCreate runs, so any instance method that delegates to it must only be called
     * after onCreate.
     */
    public BillingActivityLifeCycle billingLifeCycle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable edge-to-edge rendering and apply the subclass layout.
        EdgeToEdge.enable(this);
        // When the subclass returns null, no layout is set here, and the subclass must set its own
        // content view.
        View contentView = getContentView();
        if (contentView != null) {
            setContentView(contentView);
        }

        // Register with billing lifecycle
        billingLifeCycle = new BillingActivityLifeCycle(this, getApplication());
        // Built after the content view is set; attachListener makes this activity the receiver of
        // the billing callbacks declared below.
        billingLifeCycle.attachListener(this);
    }

    public abstract @Nullable View getContentView();
    @Override
    public abstract void onBillingReady();


    // BillingListener callbacks
    @Override public void onBillingConnected() { }
    @Override public void onBillingServiceDisconnected() { }
    @Override public void onPurchasesUpdated(List<? extends Purchase> purchases) { }
    @Override public void onPurchaseFailed(int responseCode, String message) { }
    @Override public void onProductsRefreshed() { }
    /**
     * The product id lists come from ProductIds rather than from the SKU constants above.
     */
    @Override public List<String> getSubsIds() { return ProductIds.SUBS_PRODUCT_IDS; }
    @Override public List<String> getInAppIds() { return ProductIds.INAPP_PRODUCT_IDS; }
    /**
     * Adds billingLifeCycle as an observer of this activity's lifecycle so that it receives the
     * activity's lifecycle events.
     */
    @Override public void attachLifecycle() { getLifecycle().addObserver(billingLifeCycle); }
    public static boolean isAdsRemoved() { return AppStateHelper.isAppActive(); }
    /**
     * Consumes every one-time product owned by the user.
     */
    public void consumeAllProducts() {

        // The consume work is subscribed on the io scheduler, and its completion or error is
        // observed on the main thread, where the toasts are shown.
        billingLifeCycle.consumeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Toast.makeText(BaseBillingActivity.this, "Consuming...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(BaseBillingActivity.this, "Consume all product Complete.", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BaseBillingActivity.this, "Consume Error Occur", Toast.LENGTH_SHORT).show();
                    }
                });

    }



    /**
     * Returns only the days component of the ISO-8601 period string that billingLifeCycle
     * extracts. Period.parse turns "P7D" into 7 and "P1W" into 7, but "P1M" or "P1Y" give 0
     * because their days field is zero. Null details or an empty period give 0, and a malformed
     * string makes parse throw.
     */
    public int getDaysFromProductDetails(final ProductDetails productDetail) {
        if (productDetail != null) {
            String period = billingLifeCycle.getPeriod(productDetail);
            if (!TextUtils.isEmpty(period)) {
                // java.time is available from API 26 on; older devices use the ThreeTen backport,
                // which parses the same ISO-8601 format.
                if (Build.VERSION.SDK_INT >= 26) {
                    return Period.parse(period).getDays();
                } else {
                    return org.threeten.bp.Period.parse(period).getDays();
                }
            }
        }
        return 0;
    }

    /**
     * Same calculation as getDaysFromProductDetails, but the details are looked up by id in
     * BillingManager; an id with no details there yields 0.
     */
    public int getProductPeriodDays(final String productId) {
        final ProductDetails productDetails = BillingManager.getInstance().getProductDetails(productId);
        if (productDetails != null) {
            final String period = billingLifeCycle.getPeriod(productDetails);

            if (period != null && !TextUtils.isEmpty(period)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    return Period.parse(period).getDays();
                } else {
                    return org.threeten.bp.Period.parse(period).getDays();
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
    public boolean isSkuPurchased(final String sku) {
        return BillingManager.getInstance().isPurchased(sku);
    }
    public LiveData<List<Purchase>> getActivePurchases() {
        return billingLifeCycle.getActivePurchasesLiveData();
    }

    /**
     * One-time products ("inapp") show the formatted price of their one-time offer. Every other
     * type is treated as a subscription and priced by billingLifeCycle. Missing details, or a
     * missing one-time offer, yield the literal text "Unavailable".
     */
    public String getProductPrice(final ProductDetails productDetails) {
        if (productDetails == null) {
            return "Unavailable";
        }
        if (productDetails.getProductType().equals("inapp")) {
            final ProductDetails.OneTimePurchaseOfferDetails offerDetails =
                    productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails != null) {
                return offerDetails.getFormattedPrice();
            }
            return "Unavailable";
        }
        // Subscription price
        return billingLifeCycle.getPriceText(productDetails);
    }
    /**
     * Nothing is subscribed here; the caller picks the schedulers and subscribes to the returned
     * Single.
     */
    public Single<ProductDetails> getProductDetails(final String sku, String type) {
        return billingLifeCycle.queryProductDetails(sku, type);
    }

    public Single<List<ProductDetails>> getProductDetailsList(final List<String> skuList, String type) {
        return billingLifeCycle.queryProductDetailsList(skuList, type);
    }
    public LiveData<Map<String, ProductDetails>> getProductDetailsMap() {
        return billingLifeCycle.getProductDetailsMap();
    }
    public LiveData<List<Purchase>> getPurchaseHistory() {
        return billingLifeCycle.getPurchaseHistoryLiveData();
    }

    public boolean isSubscribed() {
        return billingLifeCycle.isSubscribedNow();
    }


    /**
     * Reports billingLifeCycle.isAdsRemovedNow directly rather than doing a separate purchase
     * lookup.
     */
    public boolean hasAnyPurchase() {
        return billingLifeCycle.isAdsRemovedNow();
    }

    public void launchPurchaseFlow(final ProductDetails productDetails,
                                   final BillingActivityLifeCycle.PurchaseCallback callback) {
        billingLifeCycle.launchPurchase(productDetails, callback);
    }

    public void endBillingConnection() {
        billingLifeCycle.endConnection();
    }

    /**
     * Configures system bar icon colors for light backgrounds.
     */
    public void setupSystemBars() {
        // The controller is taken for the decor view, so light appearance applies to this window's
        // status and navigation bars.
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }
}
