package theme

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.waitFor
import com.elrelin.telrotro.closeAppDatabase
import com.elrelin.telrotro.room.ThemeFavorite
import com.elrelin.telrotro.room.database.AppDatabase
import com.elrelin.telrotro.utils.AppPreferences
import dao.ThemeDataRepository
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodel.PreviewViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initPrefs() = AppPreferences.getInstance().initPrefs(app)

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    @Test
    fun trendingIdsThatMatchNoThemeAreSkipped() {
        File(app.filesDir, "cloud_theme").mkdirs()
        File(app.filesDir, "cloud_theme/trending_theme.json").writeText("[1003, 9999, 30]")
        AppPreferences.getInstance().themeKeyboard = 1003
        val stored = ThemeViewModel(app).getTrendingThemes().value!!
        assertEquals(listOf(30, 1003), stored.map { it.theme.id })
        assertEquals(listOf(false, true), stored.map { it.isSelected })
    }

    @Test
    fun favouritesFollowTheToggleBothWays() {
        val repository = ThemeDataRepository(app)
        val model = ThemeViewModel(app)
        repository.insertFavorite(ThemeFavorite(1005, "featured", true))
        repository.insertFavorite(ThemeFavorite(30, "basic", true))
        onDatabaseExecutor { }
        model.loadFavoritesInBackground()
        waitFor("two favourites") { model.getFavoriteThemes().value?.size == 2 }
        // Bundled themes first; a downloaded favourite counts as premium.
        assertEquals(listOf(30 to 0, 1005 to 1), model.getFavoriteThemes().value!!.map { it.theme.id to it.theme.typeTheme })

        repository.deleteFavorite(30)
        onDatabaseExecutor { }
        model.loadFavoritesInBackground()
        waitFor("one favourite") { model.getFavoriteThemes().value?.size == 1 }
        assertEquals(1005, model.getFavoriteThemes().value!!.single().theme.id)
    }

    @Test
    fun applyStoresTheThemeAndTellsTheKeyboard() {
        val prefs = AppPreferences.getInstance()
        prefs.isUsingCustomizeBackground = true
        prefs.isDimBackground = true
        val model = PreviewViewModel(app)
        model.applyTheme(1007, 1)
        assertEquals(listOf(1007, 1), listOf(prefs.themeKeyboard, prefs.themeType))
        assertEquals(listOf(false, false), listOf(prefs.isUsingCustomizeBackground, prefs.isDimBackground))
        assertTrue(model.appliedState().value!!)
        assertEquals("action_change_theme", shadowOf(app).broadcastIntents.last().action)
    }
}
