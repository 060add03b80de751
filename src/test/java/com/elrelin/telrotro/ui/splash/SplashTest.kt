/*
 * Walks SplashActivity through its first-launch path under Robolectric: a language picker, three
 * onboarding pages, then PurchaseProActivity. After that, the splash starts
 * MaxKeyboardSetupWizardActivity and finishes. The picker and the onboarding set flags in
 * AppPreferences, and a later launch that finds them set goes straight to the purchase screen.
 * leavePurchaseScreen answers the purchase screen with a cancel and returns the wizard's
 * is_first_time extra, which is true after the first walk-through and false on the later launch.
 */
package com.elrelin.telrotro.ui.splash

import com.elrelin.telrotro.resetViewModelFactory
import android.app.Activity
import android.app.LocaleManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrelin.telrotro.R
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.ui.setupwizard.MaxKeyboardSetupWizardActivity
import com.elrelin.telrotro.utils.AppPreferences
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetFactory() {
        resetViewModelFactory()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after setup so the work the splash posts has run before any check.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }

    /** The purchase screen answers without a purchase; the splash then opens the wizard. */
    private fun SplashActivity.leavePurchaseScreen(): Boolean {
        val purchase = shadowOf(this).nextStartedActivity
        assertEquals(PurchaseProActivity::class.java.name, purchase.component!!.className)
        // A cancelled result is how the purchase screen answers when nothing was bought.
        shadowOf(this).receiveResult(purchase, Activity.RESULT_CANCELED, null)
        val wizard = shadowOf(this).nextStartedActivity
        assertEquals(MaxKeyboardSetupWizardActivity::class.java.name, wizard.component!!.className)
        assertTrue(isFinishing)
        return wizard.getBooleanExtra("is_first_time", false)
    }

    @Test
    fun firstLaunchWalksPickerOnboardingAndPurchaseThenLaterLaunchesGoStraightOn() {
        val splash = launch()
        // The picker: the language list in its dialog, a row chosen, then confirmed.
        splash.findViewById<TextView>(R.id.tvLanguage).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rcLanguage)
        // Measured and laid out by hand, 2000 px tall, so the rows exist as children; first throws
        // if Tiếng Việt is not among them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val vietnamese = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.language_name).text == "Tiếng Việt" }
        vietnamese.performClick()
        // The dialog's OK only updates the label; the splash's own btnOk then applies vi and
        // records that the picker was done.
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertEquals("Tiếng Việt", splash.findViewById<TextView>(R.id.tvLanguage).text.toString())
        splash.findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertEquals("vi", app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
        assertTrue(AppPreferences.getInstance().isKeySelectLanguage())

        // Three onboarding pages, then the purchase screen, then the wizard.
        val pager = splash.findViewById<ViewPager2>(R.id.onboardingPager)
        // Three Next clicks: the first two move the pager to page 2, and the third leaves the
        // onboarding for the purchase screen.
        repeat(3) { splash.findViewById<View>(R.id.btnNext).performClick() }
        assertEquals(2, pager.currentItem)
        assertTrue(AppPreferences.getInstance().isKeyShownOnboarding())
        assertTrue(splash.leavePurchaseScreen())

        // A later launch shows neither the picker nor the onboarding.
        val again = launch()
        // The later layout has no tvLanguage, which shows that the picker is skipped.
        assertEquals(null, again.findViewById<View>(R.id.tvLanguage))
        assertFalse(again.leavePurchaseScreen())
    }

    @Test
    fun theOnboardingStillShowsWhenPickingALanguageRecreatesTheSplash() {
        // The picker is confirmed and the activity recreated, as a locale change does, and the
        // onboarding must still follow rather than be skipped.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().also { idle() }
        controller.get().findViewById<View>(R.id.btnOk).performClick()
        idle()
        val splash = controller.recreate().get().also { idle() }
        val pager = splash.findViewById<ViewPager2>(R.id.onboardingPager)
        repeat(3) { splash.findViewById<View>(R.id.btnNext).performClick() }
        assertEquals(2, pager.currentItem)
        assertTrue(AppPreferences.getInstance().isKeyShownOnboarding())
        assertTrue(splash.leavePurchaseScreen())
    }
}
