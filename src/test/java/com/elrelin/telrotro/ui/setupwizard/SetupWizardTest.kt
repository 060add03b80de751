/*
 * Tests the two steps of MaxKeyboardSetupWizardActivity against a system state set through
 * Robolectric's shadows: which input methods are enabled and which is the default. system sets
 * both before a wizard starts, and the wizard derives currentStep from them. Step 1 applies while
 * this app's keyboard is not enabled, step 2 while it is enabled but not the default, and step 3
 * once it is both, which goes straight on to the main screen. The tests cover the step pages, the
 * poll that brings the wizard back from the settings screen, the back button and the reminder
 * notification posted when the user leaves mid-setup.
 */
package com.elrelin.telrotro.ui.setupwizard

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrelin.telrotro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetupWizardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * ours stands for this app's keyboard and other for some other keyboard, which is used as the
     * default or as the only enabled one.
     */
    private val ours = InputMethodInfo(app.packageName, "com.elrelin.telrotro.keyboard.SoftKeyboard", "Keyboard", null)
    private val other = InputMethodInfo("com.other.ime", "com.other.ime.Ime", "Other", null)

    private fun system(enabled: List<InputMethodInfo>, default: InputMethodInfo?) {
        // Writes the enabled list to the InputMethodManager shadow and the default's id to the
        // secure setting; a null default stores no id.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, default?.id)
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume it.
     */
    private fun start(): ActivityController<MaxKeyboardSetupWizardActivity> =
        Robolectric.buildActivity(MaxKeyboardSetupWizardActivity::class.java).setup()

    /**
     * The navigation destination on show, or null if the controller has none yet.
     */
    private fun MaxKeyboardSetupWizardActivity.destination() = navController.currentDestination?.id

    @Test
    fun stepOneOpensTheInputMethodSettingsAndEnablingLeadsToStepTwo() {
        system(listOf(other), other)
        val wizard = start().get()
        assertEquals(1, wizard.currentStep)
        assertEquals(R.id.dest_enable_keyboard, wizard.destination())

        // Enable opens a dialog; the 200 ms of looper time after its OK lets the settings screen
        // start.
        wizard.findViewById<android.view.View>(R.id.rlEnable).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.tvOk)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val settings = shadowOf(wizard).nextStartedActivity
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.action)
        // The extra names this app's keyboard service as the entry to point at in the settings
        // list.
        assertEquals("${app.packageName}/com.elrelin.telrotro.keyboard.SoftKeyboard", settings.getStringExtra(":settings:fragment_args_key"))

        // The poll brings the wizard back once the system lists the keyboard as enabled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // While the system still lists only other as enabled, 400 ms of polling starts nothing.
        assertNull(shadowOf(wizard).nextStartedActivity)
        system(listOf(other, ours), other)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Once ours is enabled, the next poll starts the wizard again on top of settings.
        assertEquals(MaxKeyboardSetupWizardActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
        // The settings result moves the wizard to step 2 even when it is a cancel.
        shadowOf(wizard).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(2, wizard.currentStep)
        assertEquals(R.id.dest_select_ime, wizard.destination())
    }

    @Test
    fun stepTwoShowsThePickerAndBeingTheDefaultCompletesToTheMainScreen() {
        system(listOf(other, ours), other)
        val wizard = start().get()
        assertEquals(R.id.dest_select_ime, wizard.destination())
        wizard.findViewById<TextView>(R.id.btnOk).performClick()
        // waitingForSettings records that the picker was shown, so the next return of focus
        // re-checks the default.
        assertTrue(wizard.waitingForSettings)

        system(listOf(other, ours), ours)
        // The return of focus triggers the check: with ours now the default, the wizard reaches
        // step 3, starts MainScreenActivity and finishes.
        wizard.onWindowFocusChanged(true)
        assertEquals(3, wizard.currentStep)
        assertEquals("com.elrelin.telrotro.ui.main.MainScreenActivity", shadowOf(wizard).nextStartedActivity.component!!.className)
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun backClosesTheWizardOnStepOneAndStaysOnStepTwo() {
        system(listOf(other), other)
        val first = start().get()
        // On step 1, back finishes the wizard; on step 2 below, it stays on the picker.
        first.onBackPressedDispatcher.onBackPressed()
        assertTrue(first.isFinishing)

        system(listOf(other, ours), other)
        val second = start().get()
        second.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.dest_select_ime, second.destination())
        assertFalse(second.isFinishing)
    }

    @Test
    fun theStepComesFromEnabledThenSelected() {
        // Chosen as the default while not enabled still counts as step 1; enabled and another
        // keyboard chosen is step 2; enabled and chosen completes at once.
        val cases = listOf(
            Triple(listOf(other), ours, 1),
            Triple(listOf(ours), other, 2),
            Triple(listOf(ours), null, 2),
            Triple(listOf(other, ours), ours, 3),
        )
        // Each case sets the system and starts a new wizard; the message names the case so a
        // failing row can be told apart.
        for ((enabled, default, step) in cases) {
            system(enabled, default)
            val wizard = start().get()
            assertEquals("$enabled $default", step, wizard.currentStep)
        }
    }

    @Test
    fun leavingOnStepOneOrTwoPostsTheReminderButNotWhenTheWizardOpenedSettings() {
        // Posting notifications needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        system(listOf(other), other)
        val controller = start()
        // Pausing on step 1 posts notification 1, with the title taken from notification_title.
        controller.pause()
        assertEquals(app.getString(R.string.notification_title),
            shadowOf(notifications.getNotification(1)).contentTitle)
        // Cancelling here lets the next checks expect a count of zero.
        app.getSystemService(NotificationManager::class.java).cancelAll()

        controller.resume()
        // After openImeSettings, the following pause posts nothing.
        controller.get().openImeSettings()
        controller.pause()
        assertEquals(0, notifications.size())

        system(listOf(ours), ours)
        // A wizard started with setup already complete posts nothing when paused either.
        val done = start()
        done.pause()
        assertEquals(0, notifications.size())
    }
}
