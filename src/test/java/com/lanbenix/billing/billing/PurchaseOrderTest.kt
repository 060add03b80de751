package com.lanbenix.billing.billing

import com.elrelin.telrotro.clearRecordedPurchases
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseOrderTest {

    @After
    fun forgetPurchases() {
        clearRecordedPurchases()
    }

    private fun record(productId: String): Purchase = StoreStandIn.recordPurchase(productId).also { Thread.sleep(5) }

    @Test
    fun theAppGetsPurchasesOldestFirstAndTheScreenNewestFirst() {
        val monthly = record("pro_monthly")
        val removeAds = record("remove_ads2")
        val weekly = record("pro_weekly")
        val app = ApplicationProvider.getApplicationContext<Application>()

        val appBilling = BillingClientLifecycle(app)
        appBilling.startConnection()
        shadowOf(Looper.getMainLooper()).idle()
        appBilling.queryPurchases()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(monthly, removeAds, weekly), appBilling.purchaseUpdateEvent.value!!.purchases)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screenBilling = BillingActivityLifeCycle(activity, app)
        screenBilling.attachListener(object : BillingListener {
            override fun getSubsIds() = listOf("pro_monthly", "pro_weekly")
            override fun getInAppIds() = listOf("remove_ads2")
            override fun attachLifecycle() = activity.lifecycle.addObserver(screenBilling)
            override fun onBillingConnected() = Unit
            override fun onBillingServiceDisconnected() = Unit
            override fun onBillingReady() = Unit
            override fun onProductsRefreshed() = Unit
            override fun onPurchasesUpdated(purchases: List<Purchase>) = Unit
            override fun onPurchaseFailed(responseCode: Int, message: String) = Unit
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(weekly, removeAds, monthly), screenBilling.getPurchaseHistoryLiveData().value)
    }
}
