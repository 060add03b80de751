/*
 * Implements TelroTroDao on Room against font_table, with one column per TelroTro field and
 * booleans stored as 1 or 0. Every write runs in its own transaction, which is marked successful
 * only after the statement completes, so a thrown exception rolls it back. Reusable statements are
 * built in the constructor; each write acquires one, binds its arguments and releases it in a
 * finally block. The one-shot SELECTs release their pooled query after closing the cursor.
 * Blocking reads map each cursor row to a TelroTro, and the observe methods wrap the same mapping
 * in LiveData that re-queries whenever font_table is invalidated by a write.
 */
package app.fonts.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrelin.telrotro.room.TelroTro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TelroTroDaoImpl implements TelroTroDao {
  /**
   * Used for transactions, plain queries and the invalidation tracker behind the LiveData results;
   * writes made through it mark font_table dirty, which makes the observe queries run again.
   */
  public final RoomDatabase database;

  /**
   * Used only by insertId; its statement writes all seven columns, including the id the caller set
   * on the entity.
   */
  public final EntityInsertionAdapter<TelroTro> insertionAdapter;

  /**
   * Used only by update; its statement finds the row by the entity's own id.
   */
  public final EntityDeletionOrUpdateAdapter<TelroTro> updateAdapter;

  /**
   * Each of these shared statements is compiled once and reused; a method must acquire it, bind
   * its arguments and release it afterwards, or the next call cannot reuse it.
   */
  public final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Parameters are the flag as 1 or 0, then the id of the row to change.
   */
  public final SharedSQLiteStatement setFavouriteAdapter;

  /**
   * Parameters are the new position, then the id of the row to move.
   */
  public final SharedSQLiteStatement updatePositionAdapter;

  /**
   * Parameters are the flag as 1 or 0, then the row id, as in the favourite statement.
   */
  public final SharedSQLiteStatement setTrendingAdapter;

  /**
   * Only creates the statement holders; no SQL is compiled or run here, because each createQuery
   * is called when its statement is first acquired.
   */
  public TelroTroDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TelroTro>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE turns an insert that breaks a table constraint into a no-op instead of an
        // exception.
        return "INSERT OR IGNORE INTO `font_table` (`id`,`position`,`label`,`content`,`fontXmlFile`,`isFavourite`,`isTrending`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TelroTro entity) {
        // Bind indices follow the column list in the query: 1 id, 2 position, 3 label, 4 content,
        // 5 fontXmlFile, 6 isFavourite, 7 isTrending.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        // A null string needs bindNull because bindString rejects null; the column is stored as
        // SQL NULL and the readers map it back to null.
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        if (entity.getFontXmlFile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFontXmlFile());
        }
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true, and the
        // favourite and trending queries compare against 1.
        final int _tmp = entity.isFavourite() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isTrending() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TelroTro>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in
        // update and rolls the change back.
        return "UPDATE OR ABORT `font_table` SET `id` = ?,`position` = ?,`label` = ?,`content` = ?,`fontXmlFile` = ?,`isFavourite` = ?,`isTrending` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TelroTro entity) {
        // Index 1 and index 8 both take the entity id, so the id column is rewritten to the value
        // it already has; an entity whose id has no row updates nothing.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        if (entity.getFontXmlFile() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFontXmlFile());
        }
        final int _tmp = entity.isFavourite() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isTrending() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindLong(8, entity.getId());
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed and each active LiveData query re-runs and
        // emits an empty list.
        final String _query = "DELETE FROM font_table";
        return _query;
      }
    };
    this.setFavouriteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE font_table SET isFavourite= ? WHERE id = ?";
        return _query;
      }
    };
    this.updatePositionAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE font_table SET position= ? WHERE id = ?";
        return _query;
      }
    };
    this.setTrendingAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE font_table SET isTrending= ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void update(final TelroTro telroTro) {
    // Room check that this blocking call is not made from inside a suspending transaction; every
    // blocking method here begins with it.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Binds the entity and runs the UPDATE; a missing row is not an error and simply changes
      // nothing.
      this.updateAdapter.handle(telroTro);
      // Reached only if handle did not throw; endTransaction then commits, otherwise it rolls the
      // update back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllAdapter.acquire();
    this.database.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell how many rows were removed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void updatePosition(final int position, final long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updatePositionAdapter.acquire();
    // The int position is widened to long; for example position 3 with id 42 changes only row 42,
    // and an unknown id changes nothing.
    _stmt.bindLong(1, position);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updatePositionAdapter.release(_stmt);
    }
  }

  @Override
  public List<TelroTro> getAll() {
    // Each call takes a pooled query object with zero bound arguments, which the finally block
    // hands back through release.
    final String _sql = "SELECT * FROM font_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs on the calling thread; false skips copying the cursor, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the table's column order does
      // not matter; a missing column makes the lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
      // Each row becomes a new TelroTro; for example a stored isFavourite of 1 gives true and 0
      // gives false.
      while (_cursor.moveToNext()) {
        final TelroTro _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final String _tmpLabel;
        // Text columns are tested for NULL first so the entity receives a real null rather than
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFontXmlFile;
        if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
          _tmpFontXmlFile = null;
        } else {
          _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        final boolean _tmpIsTrending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
        _tmpIsTrending = _tmp_1 != 0;
        // The argument order must match the TelroTro constructor: id, position, label,
        // content, fontXmlFile, isFavourite, isTrending.
        _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, inside finally so both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setFavourite(final boolean isFavourite, final long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.setFavouriteAdapter.acquire();
    // true becomes 1 and false 0, the same values the favourite queries compare against.
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.setFavouriteAdapter.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TelroTro>> observeTrending() {
    // Matches rows whose isTrending was written as 1 by setTrending, insertId or update.
    final String _sql = "SELECT * FROM font_table WHERE isTrending = 1";
    // Unlike in the blocking reads, this query object is kept for the life of the LiveData and
    // reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only font_table: a write to it through this database invalidates the LiveData and,
    // while it has active observers, runs call again; false means the query is not wrapped in a
    // transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"font_table"}, false, new Callable<List<TelroTro>>() {
      @Override
      public List<TelroTro> call() throws Exception {
        // Uses the outer database field and runs on the database's query executor, not on the
        // thread that called observeTrending.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TelroTro _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpFontXmlFile;
            if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
              _tmpFontXmlFile = null;
            } else {
              _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
            }
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            final boolean _tmpIsTrending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_1 != 0;
            _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TelroTro> getFavourites() {
    // Same SQL and mapping as getFavouriteFonts; both read the isFavourite = 1 rows once and do
    // not follow later changes.
    final String _sql = "SELECT * FROM font_table WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
      final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TelroTro _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFontXmlFile;
        if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
          _tmpFontXmlFile = null;
        } else {
          _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        final boolean _tmpIsTrending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
        _tmpIsTrending = _tmp_1 != 0;
        _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TelroTro>> observeAll() {
    // Emits the whole table; for example after setFavourite(true, 7) the next emitted list shows
    // row 7 with isFavourite true.
    final String _sql = "SELECT * FROM font_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"font_table"}, false, new Callable<List<TelroTro>>() {
      @Override
      public List<TelroTro> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TelroTro _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpFontXmlFile;
            if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
              _tmpFontXmlFile = null;
            } else {
              _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
            }
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            final boolean _tmpIsTrending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_1 != 0;
            _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TelroTro>> observeFavourites() {
    // The filter is applied again on every re-run, so a row cleared with setFavourite(false, id)
    // drops out of the next emitted list.
    final String _sql = "SELECT * FROM font_table WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"font_table"}, false, new Callable<List<TelroTro>>() {
      @Override
      public List<TelroTro> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
          final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TelroTro _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpFontXmlFile;
            if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
              _tmpFontXmlFile = null;
            } else {
              _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
            }
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            final boolean _tmpIsTrending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
            _tmpIsTrending = _tmp_1 != 0;
            _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void setTrending(final boolean isTrending, final long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.setTrendingAdapter.acquire();
    final int _tmp = isTrending ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.setTrendingAdapter.release(_stmt);
    }
  }

  @Override
  public List<Long> getIds() {
    // Only one column is selected, so it is read at index 0 with no name lookup.
    final String _sql = "SELECT id FROM font_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null Long in the list rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TelroTro> getFavouriteFonts() {
    // Identical to getFavourites in SQL, row mapping and resource handling.
    final String _sql = "SELECT * FROM font_table WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFontXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "fontXmlFile");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfIsTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrending");
      final List<TelroTro> _result = new ArrayList<TelroTro>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TelroTro _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpFontXmlFile;
        if (_cursor.isNull(_cursorIndexOfFontXmlFile)) {
          _tmpFontXmlFile = null;
        } else {
          _tmpFontXmlFile = _cursor.getString(_cursorIndexOfFontXmlFile);
        }
        final boolean _tmpIsFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp != 0;
        final boolean _tmpIsTrending;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrending);
        _tmpIsTrending = _tmp_1 != 0;
        _item = new TelroTro(_tmpId,_tmpPosition,_tmpLabel,_tmpContent,_tmpFontXmlFile,_tmpIsFavourite,_tmpIsTrending);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertId(final TelroTro telroTro) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row; the value is kept while
      // endTransaction commits in the finally block.
      final long _result = this.insertionAdapter.insertAndReturnId(telroTro);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Empty because every column maps directly to a long, a boolean or a String without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
