/*
 * Checks under Robolectric that SettingFragment, hosted in SettingActivity, writes each setting to
 * AppPreferences and broadcasts it to the keyboard, and that its other rows open the expected
 * screens and dialogs. Before each test, a KeyboardSettingReceiver is registered for four actions
 * with a listener that appends a short text per event to heard. A test can then compare the exact
 * order of the broadcasts it caused. screen builds the activity and returns its fragment, and idle
 * runs queued main-looper work, which broadcasts and dialog clicks need before their effects can
 * be checked. The last test starts SoftKeyboard on an input connection and measures its input view
 * to see the size settings change it.
 */
package com.elrelin.telrotro.ui.setting

import com.elrelin.telrotro.closeAppDatabase
import android.app.Activity
import android.app.LocaleManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language2.LanguageUtils
import com.elrelin.telrotro.R
import com.elrelin.telrotro.keyboard.SoftKeyboard
import com.elrelin.telrotro.keyboard.broadcast.KeyboardSettingReceiver
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.ui.fontfavourite.FontActivity
import com.elrelin.telrotro.ui.policy.PrivacyActivity
import com.elrelin.telrotro.utils.AppPreferences
import com.elrelin.telrotro.utils.DimenUtils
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
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One entry per broadcast heard, in arrival order, such as "popup true" or "sound true
     * sound/press1.mp3"; JUnit makes a new instance per test, so each test starts with an empty
     * list.
     */
    private val heard = mutableListOf<String>()

    @Before
    fun keyboardListens() {
        // Prefs are initialised before the receiver is registered and before any screen reads
        // them.
        AppPreferences.getInstance().initPrefs(app)
        val receiver = KeyboardSettingReceiver()
        receiver.setListener(object : KeyboardSettingReceiver.Listener {
            override fun onChangeTheme() { heard += "theme" }
            override fun onKeyPressPopupChanged(isShowKeyPressPopup: Boolean) { heard += "popup $isShowKeyPressPopup" }
            override fun onSoundChanged(on: Boolean, path: String) { heard += "sound $on $path" }
            override fun onHapticChanged(on: Boolean) { heard += "haptic $on" }
            // Font, layout, bring-higher and subtype events are ignored, so they never show up in
            // heard.
            override fun onFontPositionChanged() {}
            override fun onKeyboardLayoutChanged() {}
            override fun onChangeBringHigher() {}
            override fun onSubtypeChanged() {}
        })
        val filter = IntentFilter()
        // Only these four actions reach the receiver.
        listOf("action_change_theme", "action_show_key_press_popup", "action_change_sound", "haptic").forEach(filter::addAction)
        app.registerReceiver(receiver, filter)
    }

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    /**
     * Returns the fragment held in fragmentSetting; the cast throws if a different fragment sits
     * there.
     */
    private fun screen() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .supportFragmentManager.findFragmentById(R.id.fragmentSetting) as SettingFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachSwitchWritesItsPrefAndTellsTheKeyboard() {
        val rows = screen().binding
        val prefs = AppPreferences.getInstance()
        // The starting values are read rather than set, so the checks hold whatever the prefs
        // hold.
        val popup = prefs.isShowPreviewKeyboard
        val vibrate = prefs.isEnableVibrate
        assertEquals(popup, rows.popupDialogSwitch.isChecked)
        assertEquals(vibrate, rows.vibrateSwitch.isChecked)

        rows.popupDialogSwitch.performClick()
        rows.vibrateSwitch.performClick()
        idle()
        assertEquals(!popup, prefs.isShowPreviewKeyboard)
        assertEquals(!vibrate, prefs.isEnableVibrate)
        // Each click yields exactly one broadcast carrying the new value, in click order.
        assertEquals(listOf("popup ${!popup}", "haptic ${!vibrate}"), heard)
    }

    @Test
    fun aSoundIsChosenOnlyWhileTheSoundIsOn() {
        val prefs = AppPreferences.getInstance()
        // Sound starts off, so the first choice must be stored without any broadcast.
        prefs.isEnableSound = false
        val dialog = screen().openSoundChoice()
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rvSound)!!
        // The list is measured and laid out by hand so its rows exist as view holders; row throws
        // if that position was not laid out.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

        // With sound off, row 3 stores sound/press1.mp3 and nothing is sent to the keyboard.
        row(3).performClick()
        idle()
        assertEquals("sound/press1.mp3", prefs.getPathSoundKeyboard())
        assertTrue(heard.isEmpty())

        // Switching sound on broadcasts the stored press1 path at once, which is the first of the
        // two expected events; the list is laid out again afterwards because its rows change.
        dialog.findViewById<TextView>(R.id.switchSound)!!.performClick()
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        row(3).performClick()
        idle()
        assertTrue(prefs.isEnableSound)
        // After the switch, the same position 3 yields sound/break1.wav, which is stored and
        // broadcast as the second event.
        assertEquals("sound/break1.wav", prefs.getPathSoundKeyboard())
        assertEquals(listOf("sound true sound/press1.mp3", "sound true sound/break1.wav"), heard)
    }

    @Test
    fun resetThemeAppliesTheDefaultThemeAndShareFeedbackPolicyFontsLeaveTheScreen() {
        val prefs = AppPreferences.getInstance()
        // A non-default theme and a custom background are set first, so the reset has something to
        // undo.
        prefs.themeKeyboard = 3
        prefs.isUsingCustomizeBackground = true
        val fragment = screen()
        fragment.binding.settingResetTheme.performClick()
        idle()
        // The reset stores theme 16, turns the custom background off and sends exactly one theme
        // broadcast.
        assertEquals(16, prefs.themeKeyboard)
        assertFalse(prefs.isUsingCustomizeBackground)
        assertEquals(listOf("theme"), heard)

        // The shadow queues every started activity, and each nextStartedActivity call takes the
        // oldest one, so the clicks below are checked in order.
        val started = shadowOf(fragment.requireActivity())
        fragment.binding.shareApp.performClick()
        // Share and feedback start an intent that carries the real one in EXTRA_INTENT, as a
        // chooser does, so the checks read that inner intent.
        val share = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
        fragment.binding.feedback.performClick()
        val mail = started.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:" + app.getString(R.string.email_address), mail.dataString)
        fragment.binding.policy.performClick()
        assertEquals(PrivacyActivity::class.java.name, started.nextStartedActivity.component!!.className)
        fragment.binding.setFonts.performClick()
        assertEquals(FontActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    @Test
    fun theDisplayLanguageChosenBecomesTheAppsLanguage() {
        val fragment = screen()
        // The dialog opened directly is dismissed with back before anything is chosen; the row
        // click below then opens a new dialog.
        val closedByBack = fragment.openDisplayLanguages()
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertFalse(closedByBack.isShown())
        fragment.binding.displayLanguage.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rcLanguage)!!
        // Rows are read as laid-out children, so only those that fit in the 3000-pixel height can
        // be found; single throws unless exactly one row reads Deutsch.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.single { it.findViewById<TextView>(R.id.language_name).text == "Deutsch" }.performClick()
        // The choice takes effect only on OK.
        dialog.findViewById<TextView>(R.id.btnOk)!!.performClick()
        idle()
        // German must show up in three places: LanguageUtils, the platform LocaleManager's
        // application locales and the fragment's languageName label.
        assertEquals(Locale.GERMAN, LanguageUtils.getCurrentLocale(app))
        assertEquals("de", app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
        assertEquals("Deutsch", fragment.binding.languageName.text.toString())
    }

    @Test
    fun theSizeAndBringHigherSettingsChangeTheRunningKeyboardsHeight() {
        // A plain host activity with an EditText supplies the input connection and the EditorInfo
        // the keyboard is started with.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = EditText(host).also { host.setContentView(it) }
        val info = EditorInfo()
        val connection = edit.onCreateInputConnection(info)
        // The keyboard service is driven by hand: started on the connection, given its input view
        // and shown, in the order the system would do it.
        val ime = Robolectric.setupService(SoftKeyboard::class.java)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        val input = ime.onCreateInputView()
        ime.setInputView(input)
        ime.onStartInputView(info, false)
        idle()
        // Measures the input view at an exact width of 1080 px with no height limit, so the result
        // is the height the keyboard asks for.
        fun height() = input.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            measuredHeight
        }
        val before = height()

        val settings = screen()
        // The layout row starts KeyboardSettingActivity, and that started intent is used to build
        // the activity.
        settings.binding.settingLayout.performClick()
        val sizes = Robolectric.buildActivity(KeyboardSettingActivity::class.java,
            shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        // A slider tells the keyboard once it is let go.
        fun slide(bar: SeekBar, to: Int) {
            bar.progress = to
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
            idle()
        }
        // A size of 100 must make the keyboard taller than it was before the settings screen
        // opened.
        slide(sizes.binding.kbSizeSeek, 100)
        val taller = height()
        assertTrue("$taller > $before", taller > before)

        // With bring-higher on, a height of 40 adds exactly dpToPx(40) to the keyboard's height.
        sizes.binding.bringHigherCheck.performClick()
        slide(sizes.binding.bringHeightSeek, 40)
        assertEquals(taller + DimenUtils.dpToPx(40f), height())
        // Clicking the check again turns bring-higher off, and the height returns to the sized
        // value.
        sizes.binding.bringHigherCheck.performClick()
        idle()
        assertEquals(taller, height())
    }
}
