/*
 * Builds the SQLite open helper for AppDatabase, which creates the three entity tables plus Room's
 * room_master_table on first open and passes create, open and destructive-migration events on to
 * every callback registered on the builder, FontListSeed among them. The invalidation tracker
 * watches the same three tables, so observers of queries on them hear about writes. clearAllTables
 * empties all three in one transaction and then compacts the file. Each DAO accessor builds its
 * implementation on first call and returns that same object afterwards, using double-checked
 * locking on a volatile field.
 */
package com.elrelin.telrotro.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.fonts.db.TelroTroDao;
import app.fonts.db.TelroTroDaoImpl;
import app.language.dao.LanguageDao;
import app.language.dao.LanguageDaoImpl;
import dao.ThemeFavoriteDao;
import dao.ThemeFavoriteDaoImpl;

/**
 * The implementation Room.databaseBuilder looks up by name (AppDatabase + "_Impl"), in the shape
 * Room's processor generates: the schema, the tables the invalidation tracker follows, and one
 * lazily created instance of each kept DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO assigned inside the synchronized block is seen fully built by a thread
  // that reads it on the unlocked fast path.
  private volatile LanguageDao _languageDao;

  private volatile TelroTroDao _telroTroDao;

  private volatile ThemeFavoriteDao _themeFavoriteDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 here has to equal version = 1 on the @Database annotation. The first hash string is
    // the one createAllTables stores in room_master_table, and RoomOpenHelper compares the stored
    // value with it on open, so a schema change needs both places changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `displayName` TEXT, `keyboardName` TEXT, `locale` TEXT, `layoutRes` INTEGER, `isEnabled` INTEGER NOT NULL)");
        // The column names and NOT NULL rules here must match the INSERT in FontListSeed, which
        // writes its own ids (1, 2, 3…) and fixes isFavourite and isTrending at 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `font_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `label` TEXT NOT NULL, `content` TEXT NOT NULL, `fontXmlFile` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL, `isTrending` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `theme_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its single identity row under the fixed id 42, and INSERT OR REPLACE keeps it
        // at one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2c8f1e0a7b4c39b6e1f08a92d3c47e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `languages`");
        _db.execSQL("DROP TABLE IF EXISTS `font_table`");
        _db.execSQL("DROP TABLE IF EXISTS `theme_favorite`");
        // The tables are dropped first, and only then is each callback's onDestructiveMigration
        // run, in the order the callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this after createAllTables, so the seed callback's inserts find
        // font_table already there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before any callback's onOpen runs, so callbacks can already go through
        // Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "5d2c8f1e0a7b4c39b6e1f08a92d3c47e", "0b6f1d7c2e9a48f3a5c4d1e8f7b2a963");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table must be listed here, or writes to a missing table would not notify its
    // observers.
    return new InvalidationTracker(this, "languages", "font_table", "theme_favorite");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries are allowed, which AppDatabase.getInstance
    // turns on.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `languages`");
      _db.execSQL("DELETE FROM `font_table`");
      _db.execSQL("DELETE FROM `theme_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so the deletions are moved from the write-ahead
      // log into the main file. VACUUM runs only when no outer transaction is open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LanguageDao languageDao() {
    // This fast path avoids taking the lock after the first call. The null check is repeated
    // inside the lock, so two threads racing here still create only one LanguageDaoImpl.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDaoImpl(this);
        }
        return _languageDao;
      }
    }
  }

  @Override
  public TelroTroDao telroTroDao() {
    if (_telroTroDao != null) {
      return _telroTroDao;
    } else {
      synchronized(this) {
        // This uses the same double-checked pattern as languageDao. Each DAO is given this
        // database.
        if(_telroTroDao == null) {
          _telroTroDao = new TelroTroDaoImpl(this);
        }
        return _telroTroDao;
      }
    }
  }

  @Override
  public ThemeFavoriteDao themeFavoriteDao() {
    if (_themeFavoriteDao != null) {
      return _themeFavoriteDao;
    } else {
      synchronized(this) {
        // This uses the same double-checked pattern. The lock is the database object, so creation
        // of all three DAOs is serialized on one monitor.
        if(_themeFavoriteDao == null) {
          _themeFavoriteDao = new ThemeFavoriteDaoImpl(this);
        }
        return _themeFavoriteDao;
      }
    }
  }
}
