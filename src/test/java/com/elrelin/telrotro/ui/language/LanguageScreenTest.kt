/*
 * Robolectric tests of the language list screen: its per-language switches, the
 * use-system-languages switch, search, and back handling. Results are checked against the
 * languages LanguageUtil reports as enabled. The tall screen qualifier lets all 22 rows be laid
 * out as children at once. Each test resets the default locale list, the database and the view
 * model factory, opens an activity, and calls settle() after every action so database work and
 * delayed list updates finish before rows are read.
 */
package com.elrelin.telrotro.ui.language

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.closeAppDatabase
import com.elrelin.telrotro.resetViewModelFactory
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.cloud.LanguageUtil
import com.elrelin.telrotro.R
import com.elrelin.telrotro.room.database.AppDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale
import viewmodel.LanguageInputViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class LanguageScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    // The database and lifecycle's AndroidViewModelFactory are static instances, the factory with
    // the first test's application: fresh ones for each test's application.
    @Before
    @After
    fun resetDatabase() {
        // With the default set to US English, the first-run seeding enables English alone.
        LocaleList.setDefault(LocaleList(Locale.US))
        closeAppDatabase()
        resetViewModelFactory()
    }

    /** The language screen as the program opens it: LanguageInputActivity with its fragment. */
    private fun open(): View = start(LanguageInputActivity::class.java).window.decorView

    /**
     * Serves both LanguageInputActivity and LanguageActivity.
     */
    private fun <T : AppCompatActivity> start(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { settle() }

    /** Lets the seeding, Room's list queries, the search filter and the delayed re-sort finish. */
    private fun settle() = repeat(12) {
        onDatabaseExecutor { }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(25)
    }

    /**
     * Sorted by top edge, so the order is the order on screen rather than the order of the child
     * views.
     */
    private fun rows(root: View): List<View> = root.findViewById<RecyclerView>(R.id.rvLanguage)
        .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.sortedBy { it.top }

    private fun names(root: View) = rows(root).map { it.findViewById<TextView>(R.id.name).text.toString() }

    private fun checked(root: View) = rows(root).filter { switchOf(it).isChecked }
        .map { it.findViewById<TextView>(R.id.name).text.toString() }

    private fun switchOf(row: View) = row.findViewById<SwitchCompat>(R.id.languageSwitch)

    /**
     * single() throws unless exactly one laid-out row has this name.
     */
    private fun row(root: View, name: String) = rows(root).single { it.findViewById<TextView>(R.id.name).text == name }

    /**
     * This switch is a framework Switch, while each row uses a SwitchCompat.
     */
    private fun useSystem(root: View) = root.findViewById<Switch>(R.id.swUseSysSetting)

    /** Taps the switch and lets the list lay out again, as it has before the next tap. */
    private fun tap(switch: CompoundButton) {
        switch.performClick()
        settle()
    }

    /**
     * Locale codes of the languages stored as enabled (flag 1), which is the set the keyboard
     * cycles through.
     */
    private fun keyboardCycle() = LanguageUtil.getLanguagesByEnabled(app, 1).map { it.locale }.toSet()

    @Test
    fun listsTheLanguagesWithTheEnabledOnesFirst() {
        val root = open()
        // All 22 languages are rows. English, the one enabled language, is first and checked, and
        // the rest are alphabetical.
        assertEquals(22, rows(root).size)
        assertEquals("English", names(root).first())
        assertEquals(listOf("English"), checked(root))
        assertEquals(names(root).drop(1), names(root).drop(1).sorted())
    }

    @Test
    fun switchingOneOnPutsItInTheKeyboardsLanguageCycle() {
        val root = open()
        // Use-system starts on and locks the list, so each test that toggles a language first
        // turns it off.
        tap(useSystem(root))
        tap(switchOf(row(root, "German")))
        assertEquals(setOf("en_US", "de_DE"), keyboardCycle())
    }

    @Test
    fun switchingTheLastOneOffTurnsUseSystemLanguagesOn() {
        val root = open()
        tap(useSystem(root))
        assertFalse(useSystem(root).isChecked)
        // Turning off the only enabled language turns use-system back on. The cycle returns to
        // en_US and the row switches are disabled.
        tap(switchOf(row(root, "English")))
        assertTrue(useSystem(root).isChecked)
        assertEquals(setOf("en_US"), keyboardCycle())
        assertFalse(switchOf(rows(root).first()).isEnabled)
    }

    @Test
    fun useSystemLanguagesLocksTheListToTheSystemLanguages() {
        val root = open()
        tap(useSystem(root))
        tap(switchOf(row(root, "Spanish")))
        // Turning use-system back on takes the new system languages: Spanish and English are
        // replaced by German and French, and every switch is locked.
        LocaleList.setDefault(LocaleList(Locale.GERMANY, Locale.FRANCE))
        tap(useSystem(root))
        assertEquals(setOf("de_DE", "fr_FR"), keyboardCycle())
        assertEquals(2, checked(root).size)
        assertTrue(rows(root).none { switchOf(it).isEnabled })
        // The locked list is also dimmed to 0.3 alpha.
        assertEquals(0.3f, root.findViewById<View>(R.id.rvLanguage).alpha)
    }

    @Test
    fun searchFiltersByName() {
        val root = open()
        tap(useSystem(root))
        // "ger" leaves German as the only row.
        root.findViewById<EditText>(R.id.searchEditText).setText("ger")
        settle()
        assertEquals(listOf("German"), names(root))
    }

    @Test
    fun theOlderCopyDoesTheSameFromItsOwnScreen() {
        // LanguageActivity shows the same list and must behave the same as LanguageInputActivity.
        val root = start(LanguageActivity::class.java).window.decorView
        assertEquals(listOf("English"), checked(root))
        tap(useSystem(root))
        tap(switchOf(row(root, "German")))
        assertEquals(setOf("en_US", "de_DE"), keyboardCycle())
        root.findViewById<EditText>(R.id.searchEditText).setText("ital")
        settle()
        assertEquals(listOf("Italian"), names(root))
    }

    // Rules

    @Test
    fun theDefaultSetIsTheSystemLanguagesSeededOnce() {
        LocaleList.setDefault(LocaleList(Locale.GERMANY, Locale.FRANCE))
        val root = open()
        assertEquals(setOf("de_DE", "fr_FR"), keyboardCycle())
        // The two seeded languages head the list, in either order.
        assertEquals(listOf("de_DE", "fr_FR").map { LanguageUtil.displayName(it) }.sorted(), names(root).take(2).sorted())
        // A later start keeps the user's set: the table is seeded only while it is empty.
        tap(useSystem(root))
        tap(switchOf(row(root, LanguageUtil.displayName("it_IT"))))
        // Opening again keeps the added Italian, so seeding did not run a second time.
        open()
        assertEquals(setOf("de_DE", "fr_FR", "it_IT"), keyboardCycle())
    }

    @Test
    fun theDefaultSetIsEnglishWhenNoSystemLanguageIsOffered() {
        // Japanese is not among the offered languages, so the seed falls back to en_US.
        LocaleList.setDefault(LocaleList(Locale.JAPAN))
        open()
        assertEquals(setOf("en_US"), keyboardCycle())
    }

    @Test
    fun searchMatchesAnywhereInTheNameIgnoringCaseAndShowsTheEmptyViewOnNoMatch() {
        val root = open()
        tap(useSystem(root))
        val search = root.findViewById<EditText>(R.id.searchEditText)
        // "USS" sits in the middle of "Russian", in a different case.
        search.setText("USS")
        settle()
        assertEquals(listOf("Russian"), names(root))
        search.setText("zzz")
        settle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.empty).visibility)
        // The list is made INVISIBLE, not GONE, while the empty view shows.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.rvLanguage).visibility)
    }

    @Test
    fun backFirstClearsAFocusedSearchThenLeaves() {
        // In touch mode, as on a phone, a cleared focus goes to no other view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = start(LanguageInputActivity::class.java)
        val root = activity.window.decorView
        tap(useSystem(root))
        val search = root.findViewById<EditText>(R.id.searchEditText)
        // The search needs focus for the first back press to act on it.
        assertTrue(search.requestFocus())
        search.setText("ger")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back press clears the search and keeps the activity. The second one finishes
        // it.
        assertEquals("", search.text.toString())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
