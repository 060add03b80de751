package com.lanbenix.billing.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.lanbenix.billing.R
import com.lanbenix.billing.billing.BillingClientLifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscountDialogTest {

    @Test
    fun duringASaleShowsTheDiscountPriceCountingDown() {
        val billing = BillingClientLifecycle(ApplicationProvider.getApplicationContext<Application>())
        billing.startConnection()
        shadowOf(Looper.getMainLooper()).idle()
        billing.queryProductDetails(listOf("pro_yearly_discount"), emptyList()).subscribe()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var bought = 0
        var closed = 0
        val dialog = DiscountDialog(activity, "pro_yearly_discount", { bought++ }, { closed++ })
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("$14.99", dialog.findViewById<TextView>(R.id.tvPrice).text.toString())
        val timer = dialog.findViewById<TextView>(R.id.timerView)
        assertEquals(View.VISIBLE, timer.visibility)
        assertTrue(timer.text.toString(), Regex("\\d+:\\d\\d:\\d\\d").matches(timer.text))
        dialog.findViewById<View>(R.id.btnPurchase).performClick()
        assertEquals(1, bought)
        dialog.findViewById<View>(R.id.btnClose).performClick()
        assertEquals(1, closed)
        assertFalse(dialog.isShowing)
    }
}
