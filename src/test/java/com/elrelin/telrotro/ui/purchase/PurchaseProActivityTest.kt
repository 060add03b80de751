/*
 * Drives PurchaseProActivity and App.updatePremiumState under Robolectric to check how the plan
 * list, the Continue and Close buttons and the billing purchase lists decide whether
 * AppStateHelper reports the app as active. Each test opens a fresh screen through open, which
 * idles the main looper so work posted during setup has run before any check. A purchase is made
 * by recording it through StoreStandIn and idling again so the screen can react. forgetPurchases
 * runs after every test.
 */
package com.elrelin.telrotro.ui.purchase

import com.elrelin.telrotro.clearRecordedPurchases
import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.LinearLayout
import com.android.billingclient.api.StoreStandIn
import com.elrelin.telrotro.App
import com.elrelin.telrotro.R
import com.elrelin.telrotro.utils.AppStateHelper
import com.lanbenix.billing.BillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseProActivityTest {

    @After
    fun forgetPurchases() {
        clearRecordedPurchases()
    }

    /**
     * Runs every task queued on the main looper; clicks and billing answers take effect only after
     * this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): PurchaseProActivity =
        Robolectric.buildActivity(PurchaseProActivity::class.java).setup().get().also { idle() }

    /**
     * Reads the plan rows in display order; every child of rgPlans is cast to RadioButton, so any
     * other kind of child would throw.
     */
    private fun plans(screen: Activity): List<RadioButton> = screen.findViewById<RadioGroup>(R.id.rgPlans)
        .let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }

    @Test
    fun showsTheFeaturesAndThePlansWithTheirPrices() {
        val screen = open()
        assertEquals(
            listOf("Pro weekly: $2.99", "Pro monthly: $5.99", "Pro yearly: $29.99", "Remove ads: $3.99"),
            plans(screen).map { it.text.toString() },
        )
        // Only the third row, the yearly plan, starts checked.
        assertEquals(listOf(false, false, true, false), plans(screen).map { it.isChecked })
        assertEquals(4, screen.findViewById<LinearLayout>(R.id.llFeatures).childCount)
    }

    @Test
    fun buyingWhileBillingAnswersUnpaidLeavesTheAppLockedAndClosingGivesNoOk() {
        val screen = open()
        // No purchase is recorded before or after Continue, so the app stays inactive and the
        // screen stays open until Close cancels it.
        screen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        idle()
        assertFalse(AppStateHelper.isAppActive())
        assertFalse(screen.isFinishing)
        screen.findViewById<android.view.View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertFalse(AppStateHelper.isAppActive())
    }

    @Test
    fun aCompletedPurchaseMakesTheAppPremiumAndReturnsOk() {
        val screen = open()
        // Index 1 is the monthly row, matching the pro_monthly product recorded below.
        plans(screen)[1].performClick()
        screen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        idle()
        // The purchase is recorded only after Continue and an idle, so the screen must react to a
        // purchase that arrives later.
        StoreStandIn.recordPurchase("pro_monthly")
        idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(AppStateHelper.isAppActive())
    }

    @Test
    fun premiumComesFromEitherPurchaseList() {
        val app = RuntimeEnvironment.getApplication() as App
        val purchase = StoreStandIn.recordPurchase("remove_ads2")
        // A null list leaves the app inactive even though remove_ads2 was recorded, because
        // nothing passes it in yet.
        app.updatePremiumState(null)
        assertFalse(AppStateHelper.isAppActive())
        app.updatePremiumState(listOf(purchase))
        assertTrue(AppStateHelper.isAppActive())
        // An empty argument still gives premium once BillingManager holds the purchase, so either
        // list alone is enough.
        BillingManager.getInstance().purchases = listOf(purchase)
        app.updatePremiumState(emptyList())
        assertTrue(AppStateHelper.isAppActive())
    }
}
