/*
 * Drives SoftKeyboard through its real input-method entry points against a focused EditText in a
 * Robolectric activity. It then checks the field text, the stored preferences and the key view.
 * start creates the service and its input view only once per test, but it binds a fresh connection
 * and EditorInfo on every call, so later calls switch layouts on the same views and keep keyboard
 * state. tap sends a down and an up touch at the centre of the key whose first code matches, on
 * whatever layout is showing. settle runs posted main-looper work and gives other threads time
 * before each assertion.
 */
package com.elrelin.telrotro.keyboard

import com.elrelin.telrotro.closeAppDatabase
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.Keyboard
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cloud.LanguageUtil
import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.ui.background.BackgroundType
import com.elrelin.telrotro.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The keyboard as the system drives it: the service started, input started on an EditText, its
 * input view created and shown, keys tapped on the key view.
 */
@RunWith(RobolectricTestRunner::class)
class SoftKeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The activity goes through setup so its window exists before the EditText is set as its
     * content.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val edit = EditText(host).also {
        host.setContentView(it)
        it.requestFocus()
        // Key events from the keyboard reach only a focused window.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(it.rootView.parent).callWindowFocusChanged(true)
    }
    private lateinit var ime: SoftKeyboard
    private lateinit var input: View
    /**
     * This is read on every use because input is only assigned in start; touching it before start
     * throws for the uninitialized lateinit.
     */
    private val keys get() = input.findViewById<AppKeyboardView>(R.id.appKeyboardView)!!
    /**
     * Read on each access so every assertion sees the current preference instance.
     */
    private val prefs get() = AppPreferences.getInstance()

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    private fun start(inputType: Int = InputType.TYPE_CLASS_TEXT, imeOptions: Int = EditorInfo.IME_ACTION_UNSPECIFIED) {
        edit.inputType = inputType
        edit.imeOptions = imeOptions
        val info = EditorInfo()
        // onCreateInputConnection fills info from the inputType and imeOptions just set, so the
        // keyboard sees the new field kind.
        val connection = edit.onCreateInputConnection(info)
        // The service is created once per test, so shift, the chosen font and the chosen language
        // carry over between start calls.
        if (!::ime.isInitialized) ime = Robolectric.setupService(SoftKeyboard::class.java)
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        // The input view is created and attached once. Later starts reuse it, so keys always reads
        // the view the service is drawing.
        if (!::input.isInitialized) {
            input = ime.onCreateInputView()
            ime.setInputView(input)
        }
        // false tells the keyboard this is a new input view start, not a restart of the same one.
        ime.onStartInputView(info, false)
        settle()
    }

    private fun settle() {
        // Ten rounds of 100 ms of looper time plus 20 ms of real sleep: about one second of
        // scheduled work, with background threads given time to post back.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun touch(code: Int, action: Int) {
        // Looks only at the layout now shown. If no key has this first code, first throws
        // NoSuchElementException and the test fails.
        val key = keys.keyboard.keys.first { it.codes[0] == code }
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp, so the tap has no hold time. The point is the key's
        // centre in view pixels, with no meta state.
        keys.dispatchTouchEvent(MotionEvent.obtain(time, time, action, key.x + key.width / 2f, key.y + key.height / 2f, 0))
    }

    /** Taps the key whose first code is [code] on the key view. */
    private fun tap(code: Int) {
        touch(code, MotionEvent.ACTION_DOWN)
        touch(code, MotionEvent.ACTION_UP)
    }

    /**
     * Goes by code point so a letter outside the BMP is one tap. This works only where a key's
     * code equals the character.
     */
    private fun type(text: String) = text.codePoints().forEach { tap(it) }

    private fun chooseFont(label: String) {
        val strip = input.findViewById<LinearLayout>(R.id.linearLayoutFontButton)
        (0 until strip.childCount).map { i -> strip.getChildAt(i).findViewById<TextView>(i + 1) }
            .first { it.text.toString() == label }.performClick()
        settle()
    }

    private fun broadcast(intent: Intent) {
        // Receivers run on the main looper, so settle is needed before their effect can be
        // asserted.
        app.sendBroadcast(intent)
        settle()
    }

    @Test
    fun typesLettersWithShiftDeleteAndEnter() {
        start(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        tap(-1)
        tap('H'.code)
        // A shift set by hand stays on until it is tapped again.
        tap(-1)
        type("i")
        // Delete removes the "i". The settle lets its posted work finish before "ey" follows,
        // giving "Hey".
        tap(KeyboardLayout.DELETE_CODES[0])
        settle()
        type("ey")
        // On a multi-line field, code 10 commits a newline rather than an editor action.
        tap(10)
        assertEquals("Hey\n", edit.text.toString())

        var action = -1
        edit.setOnEditorActionListener { _, id, _ -> action = id; true }
        // The same service restarts on a single-line field with IME_ACTION_GO. Code 10 now fires
        // that action, which the listener records.
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO)
        tap(10)
        assertEquals(EditorInfo.IME_ACTION_GO, action)
    }

    @Test
    fun theLayoutFollowsTheInputType() {
        start(InputType.TYPE_CLASS_NUMBER)
        assertEquals('1'.code, keys.keyboard.keys[0].codes[0])
        start(InputType.TYPE_CLASS_PHONE)
        assertTrue(keys.keyboard.keys.any { it.codes[0] == '+'.code })
        // On the phone layout, the mode-change key brings up a second layout, the one holding '#'.
        tap(Keyboard.KEYCODE_MODE_CHANGE)
        assertTrue(keys.keyboard.keys.any { it.codes[0] == '#'.code })
        start(InputType.TYPE_CLASS_DATETIME)
        // The date table puts ':' on the number layout's ',' key, and on no later number field.
        assertTrue(keys.keyboard.keys.any { it.codes[0] == ':'.code })
        // The number layout reloaded after the date field must show ',' again, so the date table
        // did not stay applied.
        start(InputType.TYPE_CLASS_NUMBER)
        assertTrue(keys.keyboard.keys.any { it.codes[0] == ','.code })
        assertFalse(keys.keyboard.keys.any { it.codes[0] == ':'.code })
        start(InputType.TYPE_CLASS_TEXT)
        assertEquals('q'.code, keys.keyboard.keys[0].codes[0])
        tap(Keyboard.KEYCODE_MODE_CHANGE)
        assertEquals('1'.code, keys.keyboard.keys[0].codes[0])
        // From the symbol layout, the key with code -102 brings up one that holds '€'.
        tap(-102)
        assertTrue(keys.keyboard.keys.any { it.codes[0] == '€'.code })
    }

    @Test
    fun aStyledFontWritesItsCodePointsAndIsRemembered() {
        start()
        // The strip labels each font in its own code points, so the label is built from them.
        chooseFont(String(intArrayOf(0x1D401, 0x1D428, 0x1D425, 0x1D41D), 0, 4)) // "Bold" in bold
        // After the bold font is chosen, keys carry bold code points: the bold 'a' key is tapped
        // by that code.
        tap(0x1D41A)
        tap(-1)
        // Shift loads the table's capitals (codeCap).
        tap(0x1D401)
        assertEquals(String(intArrayOf(0x1D41A, 0x1D401), 0, 2), edit.text.toString())
        // The choice is stored as the table file plus its strip position, here 1.
        assertEquals("bold.xml", prefs.selectedKeyboardXml)
        assertEquals(1, prefs.selectedPosition)
    }

    @Test
    fun theLanguageKeySwitchesToVietnameseWithTelex() {
        val dao = AppDatabase.getInstance(app).languageDao()
        LanguageUtil.syncLanguages(app)
        // With only en_US and vi_VN enabled, the language key alternates between the two.
        dao.updateAll(dao.getAll().map { it.apply { isEnabled = it.locale == "en_US" || it.locale == "vi_VN" } })
        start()
        // Taps until the preference reports Vietnamese. The loop has no bound, so it never ends if
        // vi_VN is never reached.
        while (prefs.lastSelectLanguage != "vi_VN") tap(204)
        // Telex example: "ee" makes ê, "j" adds the dot below, and the space ends the word, giving
        // "việt ".
        type("vieejt ")
        assertEquals("việt ", edit.text.toString())
    }

    @Test
    fun theLanguageKeyBringsUpEachLanguagesOwnLayout() {
        val dao = AppDatabase.getInstance(app).languageDao()
        LanguageUtil.syncLanguages(app)
        dao.updateAll(dao.getAll().map { it.apply { isEnabled = it.locale in listOf("en_US", "ru_RU", "fr_FR") } })
        start()
        for ((locale, letter) in listOf("ru_RU" to 'й', "fr_FR" to 'a')) {
            // Three languages: any one is at most two taps of the language key away.
            repeat(2) { if (prefs.lastSelectLanguage != locale) tap(204) }
            assertEquals(locale, prefs.lastSelectLanguage)
            assertEquals(letter.code, keys.keyboard.keys[0].codes[0])
            tap(letter.code)
            // Shift is set before the capital and tapped again after it, since a hand-set shift
            // stays on.
            tap(-1)
            tap(letter.uppercaseChar().code)
            tap(-1)
        }
        assertEquals("йЙaA", edit.text.toString())
    }

    @Test
    fun withNoLanguageEnabledAndNoVibrationLengthTheKeysStillType() {
        val dao = AppDatabase.getInstance(app).languageDao()
        LanguageUtil.syncLanguages(app)
        dao.updateAll(dao.getAll().map { it.apply { isEnabled = false } })
        // A vibration length of 0 is written straight to the "Prefs" file before the service reads
        // it.
        app.getSharedPreferences("Prefs", 0).edit().putInt("pref_vibration_duration_settings", 0).commit()
        // Date field with no language enabled. Both this layout and the text layout after it must
        // still type.
        start(InputType.TYPE_CLASS_DATETIME)
        tap('1'.code)
        start()
        tap('a'.code)
        assertEquals("1a", edit.text.toString())
    }

    @Test
    fun theFontStripShowsTheFontNames() {
        // A saved font order naming only fonts that are gone leaves the strip in its own order.
        java.io.File(app.filesDir, "cloud_font_position").apply { mkdirs() }.resolve("position_font.json").writeText("[987654]")
        start()
        // Measured at screen width with unbounded height, then laid out, so the strip children get
        // real sizes; unmeasured views report height 0.
        input.measure(View.MeasureSpec.makeMeasureSpec(app.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        input.layout(0, 0, input.measuredWidth, input.measuredHeight)
        val strip = input.findViewById<LinearLayout>(R.id.linearLayoutFontButton)
        val first = strip.getChildAt(0).findViewById<TextView>(1)
        assertTrue(first.height > 0)
        assertEquals("Abc", first.text.toString())
    }

    @Test
    fun aThemeOrCustomBackgroundIsAppliedLive() {
        start()
        // The theme id and type are set first and the broadcast makes the running keyboard reload;
        // the key view's theme then has id 42.
        prefs.themeKeyboard = 42
        prefs.themeType = 0
        broadcast(Intent("action_change_theme"))
        assertEquals(42, keys.theme.id)

        // A custom colour background overrides the theme once the same broadcast is sent again.
        prefs.isUsingCustomizeBackground = true
        prefs.keyBackgroundType = BackgroundType.TYPE_COLOR.value
        prefs.keyBackgroundColor = 0xFF00AA00.toInt()
        broadcast(Intent("action_change_theme"))
        val background = input.findViewById<ImageView>(R.id.imgBackgroundKeyboard).drawable
        assertEquals(0xFF00AA00.toInt(), (background as ColorDrawable).color)
    }

    @Test
    fun soundVibrationAndKeyPopupFollowTheirBroadcasts() {
        // 30 ms with vibration enabled, read when the service starts.
        app.getSharedPreferences("Prefs", 0).edit().putInt("pref_vibration_duration_settings", 30)
            .putBoolean("enable_vibrate", true).commit()
        start()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))

        broadcast(Intent("haptic").putExtra("haptic_enable", false))
        tap('a'.code)
        // With haptics turned off by broadcast, a tap starts no vibration.
        assertFalse(vibrator.isVibrating)
        broadcast(Intent("haptic").putExtra("haptic_enable", true))
        tap('a'.code)
        // Once haptics are back on, the shadow vibrator records the stored 30 ms.
        assertEquals(30L, vibrator.milliseconds)

        broadcast(Intent("action_show_key_press_popup").putExtra("key_show_key_press_popup", false))
        assertFalse(keys.previewEnabled)
        broadcast(Intent("action_show_key_press_popup").putExtra("key_show_key_press_popup", true))
        assertTrue(keys.previewEnabled)

        // The new click sound is read from the assets (SoundPool plays nothing here).
        broadcast(Intent("action_change_sound").putExtra("key_path_sound", "sound/pop.mp3").putExtra("key_enable_sound", true))
        // Asserts nothing: the tap only has to run with the new sound loaded.
        tap('a'.code)
    }
}
