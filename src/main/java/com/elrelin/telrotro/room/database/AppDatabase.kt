package com.elrelin.telrotro.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.fonts.db.TelroTroDao
import app.language.LanguageEntity
import app.language.dao.LanguageDao
import com.elrelin.telrotro.room.TelroTro
import com.elrelin.telrotro.room.ThemeFavorite
import com.elrelin.telrotro.utils.AppConstants
import dao.ThemeFavoriteDao
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * The app's Room database; AppDatabase_Impl is its implementation, written the way Room generates
 * it. On first creation the fonts table is filled from the font list in the assets.
 */
@Database(entities = [LanguageEntity::class, TelroTro::class, ThemeFavorite::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun languageDao(): LanguageDao

    abstract fun telroTroDao(): TelroTroDao

    abstract fun themeFavoriteDao(): ThemeFavoriteDao

    /**
     * Each <font_keyboard> of the list becomes a row: id = its place counted from 1, position = its
     * place counted from 0, label = fontName, content, fontXmlFile = keyboard.
     */
    private class FontListSeed(private val context: Context) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            val fonts = context.assets.open(AppConstants.FONT_CONTENTS_FILE).use {
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
            }.getElementsByTagName("font_keyboard")
            for (i in 0 until fonts.length) {
                val font = fonts.item(i) as Element
                val text = { tag: String -> font.getElementsByTagName(tag).item(0).textContent.trim() }
                db.execSQL(
                    "INSERT OR IGNORE INTO font_table (id, position, label, content, fontXmlFile, isFavourite, isTrending) VALUES (?, ?, ?, ?, ?, 0, 0)",
                    arrayOf<Any>(i + 1L, i.toLong(), text("fontName"), text("content"), text("keyboard"))
                )
            }
        }
    }

    companion object {
        private const val DATABASE_NAME = "telrotro.db"

        @Volatile
        private var instance: AppDatabase? = null

        private val databaseExecutor: Executor = Executors.newSingleThreadExecutor()

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .addCallback(FontListSeed(context.applicationContext))
                // The keyboard service reads its languages on the main thread (onCreate, the language key).
                .allowMainThreadQueries()
                .build().also { instance = it }
        }

        /**
         * Runs the blocking DAO calls off the main thread, one at a time in the order given.
         */
        fun getDatabaseExecutor(): Executor = databaseExecutor
    }
}
