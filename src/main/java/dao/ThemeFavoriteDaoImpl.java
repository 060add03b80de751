/*
 * Implements the DAO with Room's low-level API. Inserts go through an EntityInsertionAdapter, and
 * deletes through one reusable SharedSQLiteStatement. Both reads share query(), which turns each
 * cursor row into a ThemeFavorite. Each write runs in its own transaction, and every call blocks
 * its thread until the database answers.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elrelin.telrotro.room.ThemeFavorite;

import java.util.ArrayList;
import java.util.List;

/**
 * ThemeFavoriteDao over theme_favorite, in the shape Room generates. The id is the theme id and the
 * row key, so favourites come back ordered by theme id.
 */
public final class ThemeFavoriteDaoImpl implements ThemeFavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThemeFavorite> __insertionAdapterOfThemeFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ThemeFavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThemeFavorite = new EntityInsertionAdapter<ThemeFavorite>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: inserting an id already present overwrites its name and isFavorite instead
        // of failing.
        return "INSERT OR REPLACE INTO `theme_favorite` (`id`,`name`,`isFavorite`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThemeFavorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // The boolean is stored as 1 or 0 and read back with != 0 in query().
        stmt.bindLong(3, value.isFavorite() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM theme_favorite WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final ThemeFavorite themeFavorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThemeFavorite.insert(themeFavorite);
      __db.setTransactionSuccessful();
    } finally {
      // Unless setTransactionSuccessful ran, ending the transaction rolls it back, so a failed
      // insert leaves no row.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed here and returned in the finally block, even if the delete throws.
    // An absent id deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ThemeFavorite> getFavorites() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM theme_favorite", 0);
    return query(_statement);
  }

  @Override
  public ThemeFavorite findById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM theme_favorite WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    final List<ThemeFavorite> _result = query(_statement);
    // An unknown id gives an empty list and so null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<ThemeFavorite> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table lacks one of the three columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      // Sized to the row count, so the list does not grow while filling.
      final List<ThemeFavorite> _result = new ArrayList<ThemeFavorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ThemeFavorite(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
