package com.lanbenix.ratemodule

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    @Test
    fun walksTwoPagesToTheStorePageOrAFeedbackMail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var completed = 0
        val dialog = RateDialog.create(activity, "com.elrelin.telrotro") { completed++ }
        val first = dialog.binding.contentFirst
        val second = dialog.binding.contentSecond

        dialog.show()
        assertEquals(View.VISIBLE, first.group.visibility)
        assertEquals(View.GONE, second.group.visibility)
        first.tvExcellent.performClick()
        assertEquals(View.GONE, first.group.visibility)
        assertEquals(View.VISIBLE, second.group.visibility)
        assertEquals(activity.getString(R.string.excellentTitle), second.tvTitle.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(second.btnAsk, second.btnSend, second.btnGive).map { it.visibility })
        second.btnGive.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.elrelin.telrotro", store.dataString)
        assertEquals("com.android.vending", store.`package`)
        assertEquals(1, completed)
        assertFalse(dialog.isDialogShowing())

        dialog.show()
        assertEquals(View.VISIBLE, first.group.visibility)
        first.tvBad.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(second.btnAsk, second.btnSend, second.btnGive).map { it.visibility })
        second.btnAsk.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:" + activity.getString(R.string.feedback_email)))
        assertEquals(2, completed)
    }

    @Test
    fun theSheetIsSixTenthsOfTheScreenHighAndKeepsItsPageOnRotation() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        RateFragment.create("com.elrelin.telrotro").show(screen.get().supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        fun sheet() = screen.get().supportFragmentManager.findFragmentByTag("rate") as RateFragment
        val page = sheet().requireView()
        assertEquals((page.resources.displayMetrics.heightPixels * 0.6).toInt(), page.layoutParams.height)
        page.findViewById<View>(R.id.tvBad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet().childFragmentManager.findFragmentById(R.id.container) is SecondFragment)
    }
}
