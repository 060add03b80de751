/*
 * Robolectric tests of MainScreenActivity covering its tiles, drawer and options items, the
 * discount offer and gift box, back handling, the setup-wizard redirect, and hiding the rate and
 * purchase items. Before each test the shadow InputMethodManager lists this app's keyboard as
 * enabled and default, so the screen does not send the user to the wizard. After each test,
 * recorded purchases and the view model factory are cleared. Tiles start screens from the
 * application context, while drawer and menu items start them from the activity, so each kind is
 * read from its own queue.
 */
package com.elrelin.telrotro.ui.main

import com.elrelin.telrotro.clearRecordedPurchases
import com.elrelin.telrotro.resetViewModelFactory
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.android.billingclient.api.StoreStandIn
import com.elrelin.telrotro.R
import com.elrelin.telrotro.ui.background.BackgroundActivity
import com.elrelin.telrotro.ui.background.backgroundStore.BackgroundStoreActivity
import com.elrelin.telrotro.ui.fontfavourite.FontActivity
import com.elrelin.telrotro.ui.language.LanguageInputActivity
import com.elrelin.telrotro.ui.policy.PrivacyActivity
import com.elrelin.telrotro.ui.purchase.PurchaseProActivity
import com.elrelin.telrotro.ui.setting.SettingActivity
import com.elrelin.telrotro.ui.setupwizard.MaxKeyboardSetupWizardActivity
import com.elrelin.telrotro.ui.theme.ThemeActivity
import com.google.android.material.navigation.NavigationView
import com.lanbenix.billing.dialog.DiscountDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An InputMethodInfo for this package's SoftKeyboard service. Its id is written as the default
     * input method.
     */
    private val ours = InputMethodInfo(app.packageName, "com.elrelin.telrotro.keyboard.SoftKeyboard", "Keyboard", null)

    @Before
    fun keyboardSetUp() {
        keyboardEnabled(true)
    }

    @After
    fun reset() {
        clearRecordedPurchases()
        resetViewModelFactory()
    }

    private fun keyboardEnabled(enabled: Boolean) {
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Disabling empties the enabled list and clears the default input method setting, which is
        // the state the wizard check is tested against.
        shadowOf(imm).setEnabledInputMethodInfoList(if (enabled) listOf(ours) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (enabled) ours.id else null)
    }

    private fun start(): ActivityController<MainScreenActivity> =
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screens the tiles open from the application context. */
    private fun nextFromApp(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next screen
     * started.
     */
    private fun MainScreenActivity.next(): Intent? = shadowOf(this).nextStartedActivity

    private fun MainScreenActivity.nav() = findViewById<NavigationView>(R.id.navView)

    private fun MainScreenActivity.choose(itemId: Int) {
        // Runs the navigation listener as if the item had been tapped.
        nav().menu.performIdentifierAction(itemId, 0)
        idle()
    }

    @Test
    fun eachTileOpensItsScreen() {
        val main = start().get()
        fun tap(id: Int) {
            main.findViewById<View>(id).performClick()
            idle()
        }
        tap(R.id.clFont)
        assertEquals(FontActivity::class.java.name, nextFromApp())
        tap(R.id.clTheme)
        assertEquals(ThemeActivity::class.java.name, nextFromApp())
        tap(R.id.clLanguage)
        assertEquals(LanguageInputActivity::class.java.name, nextFromApp())

        tap(R.id.clMyPhoto)
        // The photo tile opens a dialog offering two destinations, photo or store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPhoto).performClick()
        idle()
        assertEquals(BackgroundActivity::class.java.name, nextFromApp())
        tap(R.id.clMyPhoto)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnStore).performClick()
        idle()
        assertEquals(BackgroundStoreActivity::class.java.name, nextFromApp())
    }

    @Test
    fun drawerAndMenuItemsDoWhatTheyName() {
        val main = start().get()
        main.choose(R.id.navFeedback)
        // Feedback and share are wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        val feedback = main.next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals(main.getString(R.string.feedbackText), feedback.getStringExtra(Intent.EXTRA_SUBJECT))
        main.choose(R.id.navShare)
        val share = main.next()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with a store link whose id is this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${app.packageName}"))
        main.choose(R.id.navDeveloper)
        assertEquals(Intent.ACTION_VIEW, main.next()!!.action)
        main.choose(R.id.navPrivacy)
        assertEquals(PrivacyActivity::class.java.name, main.next()!!.component!!.className)
        main.choose(R.id.navPurchase)
        assertEquals(PurchaseProActivity::class.java.name, main.next()!!.component!!.className)

        // A RoboMenuItem carries only the id, which is all the handler is given here.
        main.onOptionsItemSelected(RoboMenuItem(R.id.menuSettings))
        idle()
        assertEquals(SettingActivity::class.java.name, main.next()!!.component!!.className)
        main.onOptionsItemSelected(RoboMenuItem(R.id.menuPurchase))
        assertEquals(PurchaseProActivity::class.java.name, main.next()!!.component!!.className)
    }

    @Test
    fun duringTheFirstLaunchSaleTheGiftBoxShowsAndOpensTheDiscountOffer() {
        val main = start().get()
        // On first launch the discount offer is already showing after start().
        val offer = ShadowDialog.getLatestDialog() as DiscountDialog
        offer.close()
        val giftBox = main.findViewById<ViewGroup>(R.id.giftBoxContainer)
        // While the sale runs, the gift box holds one child, and tapping it opens a new offer
        // dialog.
        assertEquals(1, giftBox.childCount)
        giftBox.getChildAt(0).performClick()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again is DiscountDialog && again !== offer && again.isShowing)
    }

    @Test
    fun buyingTheDiscountUnlocksTheScreenOnceThePurchaseIsRecorded() {
        val main = start().get()
        val offer = ShadowDialog.getLatestDialog() as DiscountDialog
        offer.findViewById<View>(R.id.btnPurchase).performClick()
        idle()
        // The stand-in's flow ends cancelled: nothing changes.
        assertTrue(offer.isShowing)
        // Once the purchase is recorded, idling lets the screen close the offer, hide the purchase
        // item and empty the gift box.
        StoreStandIn.recordPurchase("pro_yearly_discount")
        idle()
        assertFalse(offer.isShowing)
        assertFalse(main.nav().menu.findItem(R.id.navPurchase).isVisible)
        assertEquals(0, main.findViewById<ViewGroup>(R.id.giftBoxContainer).childCount)
    }

    @Test
    fun backClosesTheDrawerThenAsksBeforeLeaving() {
        val main = start().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer opens without animation, but closing it animates.
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressedDispatcher.onBackPressed()
        // The drawer slides shut as frames are drawn.
        repeat(60) {
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        // With the drawer shut, back opens an exit dialog, and its positive button finishes the
        // screen.
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.btnPositive).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun returningWhileTheKeyboardIsNotSetUpOpensTheWizard() {
        val controller = start()
        // With the keyboard set up, nothing is started.
        assertEquals(null, controller.get().next())
        keyboardEnabled(false)
        // Pausing and resuming reruns the keyboard check, which now opens the wizard.
        controller.pause().resume()
        assertEquals(MaxKeyboardSetupWizardActivity::class.java.name, controller.get().next()!!.component!!.className)
    }

    @Test
    fun theRateItemHidesOnceRatedAndTheProItemsWithAPurchase() {
        val main = start().get()
        assertTrue(main.nav().menu.findItem(R.id.navRate).isVisible)
        main.choose(R.id.navRate)
        val rate = ShadowDialog.getLatestDialog()
        // Choosing the top rating and then the give button opens a view intent and hides the rate
        // item.
        rate.findViewById<View>(R.id.tvExcellent).performClick()
        rate.findViewById<View>(R.id.btnGive).performClick()
        assertEquals(Intent.ACTION_VIEW, main.next()!!.action)
        assertFalse(main.nav().menu.findItem(R.id.navRate).isVisible)
        // A freshly started screen also hides the rate item, so being rated is stored beyond the
        // activity.
        assertFalse(start().get().nav().menu.findItem(R.id.navRate).isVisible)

        val controller = start()
        assertTrue(controller.get().nav().menu.findItem(R.id.navPurchase).isVisible)
        StoreStandIn.recordPurchase("pro_yearly")
        // Visibility is checked after a second resume, with the looper idled between the two
        // resumes.
        controller.pause().resume()
        idle()
        controller.pause().resume()
        assertFalse(controller.get().nav().menu.findItem(R.id.navPurchase).isVisible)
    }
}
