/*
 * Persists Wallpic rows through Room. insertAll writes a whole list inside one transaction with
 * insert-or-replace. getWallpicsById runs a blocking query that maps every row with the given id
 * into a new Wallpic.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.eldetra.model.database.entities.Wallpic;

import java.util.ArrayList;
import java.util.List;

public class WallpicsDAO_Impl implements WallpicsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWallpic;

  public WallpicsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpic = new EntityInsertionAdapter<Wallpic>(__db) {
      @Override
      public String createQuery() {
        // A row whose key clashes with an existing one is replaced. The placeholders are url, id
        // and copies, matching the bind positions below.
        return "INSERT OR REPLACE INTO `Wallpic`(`url`,`id`,`copies`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallpic value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        // id and copies are bound as longs with no null check, unlike url.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getCopies());
      }
    };
  }

  @Override
  public void insertAll(final List<Wallpic> wallpapers) {
    // One transaction covers the whole list: if any row fails, none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWallpic.insert(wallpapers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Wallpic> getWallpicsById(int id) {
    final String _sql = "SELECT * FROM Wallpic WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCopies = _cursor.getColumnIndexOrThrow("copies");
      // The list is sized from getCount and the loop reads every matching row, so no match gives
      // an empty list, not null.
      final List<Wallpic> _result = new ArrayList<Wallpic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Wallpic _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCopies;
        _tmpCopies = _cursor.getInt(_cursorIndexOfCopies);
        _item = new Wallpic(_tmpUrl,_tmpId,_tmpCopies);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query statement is released, and both happen in finally,
      // so they are freed even when mapping a row throws.
      _statement.release();
    }
  }
}
