/*
 * Maps LanguageEntity objects to and from rows of the languages table through Room. Writes bind
 * each entity's six fields into INSERT or UPDATE statements held by adapters created once in the
 * constructor, and each write runs inside its own transaction that commits only if every statement
 * returns. Blocking reads run a pooled query, copy each cursor row into a new entity and release
 * the query in a finally block. The three observe methods hand a Callable to the invalidation
 * tracker, which re-runs the same bound query whenever the languages table changes, so their query
 * is released only when the Callable is finalized.
 */
package app.language.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.language.LanguageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every interface method first checks, through assertNotSuspendingTransaction, that it is not
 * called inside a suspending transaction, except the three observe methods, whose queries run
 * later when the LiveData computes its value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDaoImpl implements LanguageDao {
    // Database that all statements, cursors and transactions go through; it also supplies the
    // invalidation tracker that drives the LiveData results.
    public final RoomDatabase __db;

    // Binds an entity to the six-column INSERT OR ABORT; used by insert, insertAll and as the
    // insert half of the upsert adapter.
    public final EntityInsertionAdapter<LanguageEntity> __insertionAdapterOfLanguageEntity;

    // Binds an entity to an UPDATE that rewrites every column of the row whose id equals the
    // entity's id; used by update, updateAll and the upsert adapter.
    public final EntityDeletionOrUpdateAdapter<LanguageEntity> __updateAdapterOfLanguageEntity;

    // One DELETE statement shared between calls; acquire() hands it out and release() returns it
    // so a later deleteByLocale can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByLocale;

    // Combines the insertion and update adapters; upsertAll is its only user.
    public final EntityUpsertionAdapter<LanguageEntity> __upsertionAdapterOfLanguageEntity;

    public LanguageDaoImpl(RoomDatabase __db) {
        // The adapters and statement built below hold SQL text and binding code; Room compiles
        // each statement when it is first acquired.
        this.__db = __db;
        this.__insertionAdapterOfLanguageEntity = new EntityInsertionAdapter<LanguageEntity>(__db) {
            @Override
            public String createQuery() {
                // Columns are listed in the same order as bind indexes 1 to 6 below, so adding a
                // column to the entity means changing both together. OR ABORT makes a conflicting
                // row throw instead of being replaced or ignored.
                return "INSERT OR ABORT INTO `languages` (`id`,`displayName`,`keyboardName`,`locale`,`layoutRes`,`isEnabled`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LanguageEntity value) {
                // Nullable fields bind SQL NULL rather than a value, so a null id, name, keyboard
                // name, locale or layout resource is stored as NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDisplayName());
                }
                if (value.getKeyboardName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getKeyboardName());
                }
                if (value.getLocale() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocale());
                }
                if (value.getLayoutRes() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLayoutRes());
                }
                // The boolean is stored as an integer, true as 1 and false as 0, which is what
                // getByEnabled(1) and getByEnabled(0) match.
                final int _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp);
            }
        };
        this.__updateAdapterOfLanguageEntity = new EntityDeletionOrUpdateAdapter<LanguageEntity>(__db) {
            @Override
            public String createQuery() {
                // SET also writes id, but the WHERE clause is bound from the same getter, so the
                // key is written back unchanged.
                return "UPDATE OR ABORT `languages` SET `id` = ?,`displayName` = ?,`keyboardName` = ?,`locale` = ?,`layoutRes` = ?,`isEnabled` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LanguageEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDisplayName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDisplayName());
                }
                if (value.getKeyboardName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getKeyboardName());
                }
                if (value.getLocale() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocale());
                }
                if (value.getLayoutRes() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLayoutRes());
                }
                // Same 1 or 0 encoding as the insert adapter, so an update keeps the flag readable
                // by the enabled queries.
                final int _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                // Index 7 is the WHERE key, filled from the same getter as index 1.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getId());
                }
            }
        };
        // An insert that breaks the primary key becomes an update of that row.
        this.__upsertionAdapterOfLanguageEntity = new EntityUpsertionAdapter<LanguageEntity>(__insertionAdapterOfLanguageEntity, __updateAdapterOfLanguageEntity);
        // The parameterised DELETE is compiled once and reused, with only the locale rebound on
        // each call.
        this.__preparedStmtOfDeleteByLocale = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM languages WHERE locale = ?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteByLocale(final String locale) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the try, so the finally can always pass it to
        // release(), even when execution throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocale.acquire();
        // A null locale binds NULL, and since locale = NULL is never true in SQL, nothing is
        // deleted in that case.
        if (locale == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, locale);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when the delete returns without throwing.
            // endTransaction() runs in either case.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Handing the statement back lets the next call reuse this compiled DELETE instead of
            // building a new one.
            __preparedStmtOfDeleteByLocale.release(_stmt);
        }
    }

    @Override
    public LiveData<List<LanguageEntity>> observeByEnabled(final int enabled) {
        // Rows come back sorted by displayName; SQLite puts NULL names first in ascending order.
        final String _sql = "SELECT * FROM languages WHERE isEnabled = ? ORDER BY displayName";
        // The query is taken from Room's pool with room for one argument and bound here, once,
        // before the LiveData exists; every later re-run reuses this binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, enabled);
        // The tracker watches the languages table; each change to it re-runs call() on Room's
        // background executor and posts the new list. The false flag means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"languages"}, false, new Callable<List<LanguageEntity>>() {
            @Override
            public List<LanguageEntity> call() throws Exception {
                // Each run opens a fresh cursor over the same statement and the finally closes it,
                // while the statement itself is kept for the next run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the mapping does not
                    // depend on the table's column order; a missing column throws
                    // IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfKeyboardName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardName");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfLayoutRes = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutRes");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    // getCount() sizes the list up front so adding rows never has to grow it.
                    final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanguageEntity _item;
                        _item = new LanguageEntity();
                        final Long _tmpId;
                        // id and layoutRes are boxed types, so isNull is checked first and a NULL
                        // column becomes a null field instead of a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpKeyboardName;
                        if (_cursor.isNull(_cursorIndexOfKeyboardName)) {
                            _tmpKeyboardName = null;
                        } else {
                            _tmpKeyboardName = _cursor.getString(_cursorIndexOfKeyboardName);
                        }
                        _item.setKeyboardName(_tmpKeyboardName);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        _item.setLocale(_tmpLocale);
                        final Integer _tmpLayoutRes;
                        if (_cursor.isNull(_cursorIndexOfLayoutRes)) {
                            _tmpLayoutRes = null;
                        } else {
                            _tmpLayoutRes = _cursor.getInt(_cursorIndexOfLayoutRes);
                        }
                        _item.setLayoutRes(_tmpLayoutRes);
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        // isEnabled is read without a NULL check and any non-zero value counts as
                        // enabled, so a stored 2 maps to true and a stored 0 to false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp != 0;
                        _item.setEnabled(_tmpIsEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query cannot be released after one run because the tracker calls call()
            // again on every change; it is given back only when this Callable is
            // garbage-collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<LanguageEntity> getAll() {
        // Blocking read of every row, mapped as in observeAll but run once on the calling thread;
        // an empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM languages ORDER BY displayName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfKeyboardName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardName");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfLayoutRes = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutRes");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LanguageEntity _item;
                // A new entity per row means the returned objects are detached; changing one
                // alters nothing stored until it is passed to update, updateAll or upsertAll.
                _item = new LanguageEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpKeyboardName;
                if (_cursor.isNull(_cursorIndexOfKeyboardName)) {
                    _tmpKeyboardName = null;
                } else {
                    _tmpKeyboardName = _cursor.getString(_cursorIndexOfKeyboardName);
                }
                _item.setKeyboardName(_tmpKeyboardName);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _item.setLocale(_tmpLocale);
                final Integer _tmpLayoutRes;
                if (_cursor.isNull(_cursorIndexOfLayoutRes)) {
                    _tmpLayoutRes = null;
                } else {
                    _tmpLayoutRes = _cursor.getInt(_cursorIndexOfLayoutRes);
                }
                _item.setLayoutRes(_tmpLayoutRes);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _item.setEnabled(_tmpIsEnabled);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the observe methods, this query runs only once, so it goes back to the pool
            // right after the cursor is closed.
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM languages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) returns one row even for an empty table, holding 0 in its single column;
            // the else branch covers a cursor with no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<LanguageEntity>> observeAll() {
        // Same tracker setup as observeByEnabled, with nothing to bind; every insert, update,
        // upsert or delete through this DAO writes to languages and so triggers a re-query.
        final String _sql = "SELECT * FROM languages ORDER BY displayName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"languages"}, false, new Callable<List<LanguageEntity>>() {
            @Override
            public List<LanguageEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfKeyboardName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardName");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfLayoutRes = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutRes");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LanguageEntity _item;
                        _item = new LanguageEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final String _tmpKeyboardName;
                        if (_cursor.isNull(_cursorIndexOfKeyboardName)) {
                            _tmpKeyboardName = null;
                        } else {
                            _tmpKeyboardName = _cursor.getString(_cursorIndexOfKeyboardName);
                        }
                        _item.setKeyboardName(_tmpKeyboardName);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        _item.setLocale(_tmpLocale);
                        final Integer _tmpLayoutRes;
                        if (_cursor.isNull(_cursorIndexOfLayoutRes)) {
                            _tmpLayoutRes = null;
                        } else {
                            _tmpLayoutRes = _cursor.getInt(_cursorIndexOfLayoutRes);
                        }
                        _item.setLayoutRes(_tmpLayoutRes);
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp != 0;
                        _item.setEnabled(_tmpIsEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query only once the tracker no longer holds this Callable,
                // for the same reason as in observeByEnabled.
                _statement.release();
            }
        });
    }

    @Override
    public List<LanguageEntity> getByEnabled(final int enabled) {
        final String _sql = "SELECT * FROM languages WHERE isEnabled = ? ORDER BY displayName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // enabled is bound as a long and compared with the stored integer; for example
        // getByEnabled(1) returns the rows written with isEnabled true, ordered by displayName,
        // and any value other than 0 or 1 matches none of the rows this DAO writes.
        _statement.bindLong(_argIndex, enabled);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfKeyboardName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardName");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfLayoutRes = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutRes");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final List<LanguageEntity> _result = new ArrayList<LanguageEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LanguageEntity _item;
                _item = new LanguageEntity();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item.setDisplayName(_tmpDisplayName);
                final String _tmpKeyboardName;
                if (_cursor.isNull(_cursorIndexOfKeyboardName)) {
                    _tmpKeyboardName = null;
                } else {
                    _tmpKeyboardName = _cursor.getString(_cursorIndexOfKeyboardName);
                }
                _item.setKeyboardName(_tmpKeyboardName);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                _item.setLocale(_tmpLocale);
                final Integer _tmpLayoutRes;
                if (_cursor.isNull(_cursorIndexOfLayoutRes)) {
                    _tmpLayoutRes = null;
                } else {
                    _tmpLayoutRes = _cursor.getInt(_cursorIndexOfLayoutRes);
                }
                _item.setLayoutRes(_tmpLayoutRes);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp != 0;
                _item.setEnabled(_tmpIsEnabled);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAll(final List<LanguageEntity> languageList) {
        // The updates run after beginTransaction() and before setTransactionSuccessful(). If any
        // entity throws, for example on a constraint conflict under UPDATE OR ABORT, it is skipped and the exception reaches the
        // caller. An entity whose id matches no row is passed over without error.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity in list order on the same statement;
            // an empty list runs nothing and the empty transaction still commits.
            __updateAdapterOfLanguageEntity.handleMultiple(languageList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final LanguageEntity... languageEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The array overload inserts each entity in order inside the transaction; if the
            // second of three conflicts, the first is already written but endTransaction then
            // rolls the uncommitted transaction back, leaving the table as it was.
            __insertionAdapterOfLanguageEntity.insert(languageEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final LanguageEntity... languageEntity) {
        // Varargs form of updateAll. The same rules apply: null or unknown ids change nothing, and
        // a conflict skips setTransactionSuccessful().
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is matched by its own id, so two entities with the same id are applied
            // in order and the later one's fields win.
            __updateAdapterOfLanguageEntity.handleMultiple(languageEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<LanguageEntity> observeById(final int id) {
        // LIMIT 1 means only the first matching row is read.
        final String _sql = "SELECT * FROM languages WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding, so ids stored above Integer.MAX_VALUE cannot
        // be requested through this method.
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[] {"languages"}, false, new Callable<LanguageEntity>() {
            @Override
            public LanguageEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfKeyboardName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardName");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfLayoutRes = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutRes");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final LanguageEntity _result;
                    // With no matching row the LiveData value is null rather than an empty entity,
                    // so observers must handle null, for instance after the row is deleted.
                    if (_cursor.moveToFirst()) {
                        _result = new LanguageEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result.setDisplayName(_tmpDisplayName);
                        final String _tmpKeyboardName;
                        if (_cursor.isNull(_cursorIndexOfKeyboardName)) {
                            _tmpKeyboardName = null;
                        } else {
                            _tmpKeyboardName = _cursor.getString(_cursorIndexOfKeyboardName);
                        }
                        _result.setKeyboardName(_tmpKeyboardName);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        _result.setLocale(_tmpLocale);
                        final Integer _tmpLayoutRes;
                        if (_cursor.isNull(_cursorIndexOfLayoutRes)) {
                            _tmpLayoutRes = null;
                        } else {
                            _tmpLayoutRes = _cursor.getInt(_cursorIndexOfLayoutRes);
                        }
                        _result.setLayoutRes(_tmpLayoutRes);
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp != 0;
                        _result.setEnabled(_tmpIsEnabled);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the tracker drops this Callable, since every change to
                // languages re-runs the same bound query.
                _statement.release();
            }
        });
    }

    // Uses the list form of the insertion adapter. Under OR ABORT one conflicting entity throws,
    // setTransactionSuccessful() is skipped, and the exception propagates. endTransaction() still
    // runs in the finally.
    @Override
    public void insertAll(final List<LanguageEntity> languages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list overload behaves like insert with varargs: entities go in list order, and
            // an empty list commits an empty transaction.
            __insertionAdapterOfLanguageEntity.insert(languages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsertAll(final List<LanguageEntity> languages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every upserted entity goes through either the INSERT or the UPDATE built above, so
            // it follows the same binding and 1 or 0 flag encoding; for example a list holding one
            // known id and one new id updates the first row and inserts the second within one
            // transaction.
            __upsertionAdapterOfLanguageEntity.upsert(languages);
            // Any exception escaping upsert skips this line, and endTransaction then discards
            // every row this call wrote.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
