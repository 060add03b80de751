/*
 * Checks the Room-backed stores on one AppDatabase instance: the font keyboards filled by
 * TelroTroRepository, languages, theme favourites and LanguageUtil's language sync. Each DAO or
 * repository read goes through onDatabaseExecutor, which hands the block's result back to the
 * test. closeAppDatabase runs after every test.
 */
package com.elrelin.telrotro.room

import com.elrelin.telrotro.onDatabaseExecutor
import com.elrelin.telrotro.closeAppDatabase
import app.cloud.LanguageUtil
import app.fonts.db.TelroTroRepository
import app.language.LanguageEntity
import com.elrelin.telrotro.room.database.AppDatabase
import dao.ThemeDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = AppDatabase.getInstance(app)

    @After
    fun closeDatabase() {
        closeAppDatabase()
    }

    @Test
    fun fontTableIsFilledFromTheFontListAndKeepsFavouritesWithTheirPositions() {
        val repository = TelroTroRepository(app)
        val dao = db.telroTroDao()
        // The first read fills the table from the font list; the plain table and then bold come
        // first.
        val fonts = onDatabaseExecutor { repository.fontKeyboards }
        assertEquals(listOf("qwert_normal.xml", "bold.xml"), fonts.take(2).map { it.fontXmlFile })
        // Ids run 1, 2, 3, … in list order, so fonts[i] has id i + 1.
        assertEquals(fonts.indices.map { it + 1L }, fonts.map { it.id })

        onDatabaseExecutor {
            dao.setFavourite(true, 3)
            dao.setFavourite(true, 2)
            dao.updatePosition(0, 3)
            dao.updatePosition(1, 2)
            // No row has id 999, so this update leaves the favourites below unchanged.
            dao.updatePosition(5, 999)
        }
        val favourites = onDatabaseExecutor { repository.favouriteKeyboards }.sortedBy { it.position }
        // Sorted by position, this gives id 3 at 0 and then id 2 at 1.
        assertEquals(listOf(3L to 0L, 2L to 1L), favourites.map { it.id to it.position })

        // An existing id is skipped on insert and the stored row stays as it was.
        val again = fonts[2].copy(label = "other", isFavourite = false)
        // -1 marks the insert that was skipped because the id already exists.
        assertEquals(-1L, onDatabaseExecutor { dao.insertId(again) })
        onDatabaseExecutor { dao.setFavourite(false, 2) }
        // fonts[2] is id 3. After id 2 is unset, only id 3 is left, and its label is still the
        // stored one, not "other".
        assertEquals(listOf(fonts[2].label), onDatabaseExecutor { dao.getFavourites() }.map { it.label })
    }

    @Test
    fun languagesUpsertByIdAndThemeFavouritesAreStoredAndRemoved() {
        val languages = db.languageDao()
        onDatabaseExecutor { languages.upsertAll(listOf(LanguageEntity(null, "English", "English", "en_US", 1, true))) }
        val english = onDatabaseExecutor { languages.getAll() }.single()
        // The copy keeps English's id, so this upserts it as disabled. German has a null id and is
        // inserted, giving two rows rather than three.
        onDatabaseExecutor { languages.upsertAll(listOf(english.copy(isEnabled = false), LanguageEntity(null, "Deutsch", "Deutsch", "de_DE", 2, true))) }
        assertEquals(listOf("de_DE"), onDatabaseExecutor { languages.getByEnabled(1) }.map { it.locale })
        assertEquals(2, onDatabaseExecutor { languages.count() })

        val themes = ThemeDataRepository(app)
        themes.insertFavorite(ThemeFavorite(7, "Neon", true))
        themes.insertFavorite(ThemeFavorite(3, "Wood", true))
        // Inserted 7 then 3, the favourites come back as 3 then 7.
        assertEquals(listOf(3, 7), onDatabaseExecutor { themes.favorites }.map { it.id })
        themes.deleteFavorite(7)
        assertNull(onDatabaseExecutor { themes.findFavorite(7) })
        assertEquals("Wood", onDatabaseExecutor { themes.findFavorite(3) }!!.name)
    }

    @Test
    fun syncStoresTheDefaultLanguagesWithTheSystemOneEnabled() {
        onDatabaseExecutor { LanguageUtil.syncLanguages(app) }
        // 22 default languages are stored. Under the test's default locale, only en_US is enabled.
        assertEquals(22, onDatabaseExecutor { LanguageUtil.countLanguages(app) })
        assertEquals(listOf("en_US"), onDatabaseExecutor { LanguageUtil.getLanguagesByEnabled(app, 1) }.map { it.locale })
    }

    @Test
    @Config(qualifiers = "sl-rSI")
    fun syncEnablesSlovenianOnASlovenianDevice() {
        onDatabaseExecutor { LanguageUtil.syncLanguages(app) }
        assertTrue("sl_SI" in onDatabaseExecutor { LanguageUtil.getLanguagesByEnabled(app, 1) }.map { it.locale })
    }
}
