/*
 * Stores FriendDiscount rows in a Room-managed SQLite table and reads them back as an RxJava
 * Flowable. The constructor builds an insert adapter and a shared delete statement, both tied to
 * the one RoomDatabase that every method uses. insertAll and deleteAll each run inside their own
 * transaction, while getAll hands RxRoom a query to rerun when the FriendDiscount table changes.
 * The Boolean isUsed is stored as integer 1 or 0, or as NULL when unset.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.eldetra.model.database.entities.FriendDiscount;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class FriendDiscountDAO_Impl implements FriendDiscountDAO {
  private final RoomDatabase __db;

  /**
   * Reused by each insertAll; because the SQL is INSERT OR REPLACE, a row that clashes with a
   * uniqueness constraint replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFriendDiscount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FriendDiscountDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendDiscount = new EntityInsertionAdapter<FriendDiscount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FriendDiscount`(`hashId`,`name`,`isUsed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendDiscount value) {
        // Placeholders are positional, so hashId, name and isUsed must be bound as 1, 2 and 3 to
        // match the column list in createQuery.
        if (value.getHashId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHashId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Keeps three states apart: null binds NULL, Boolean.TRUE binds 1 and Boolean.FALSE binds
        // 0.
        final Integer _tmp;
        if (value.isUsed() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUsed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    // Compiled once and shared; each deleteAll acquires it and hands it back in its finally block.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FriendDiscount";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<FriendDiscount> friendDiscounts) {
    // The transaction makes the list all-or-nothing: if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendDiscount.insert(friendDiscounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even if the delete throws, so the shared statement can be acquired again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FriendDiscount>> getAll() {
    final String _sql = "SELECT * FROM FriendDiscount";
    // Zero bind arguments; the query object lives as long as the Callable and is released in its
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells RxRoom which changes trigger a re-query, and each re-query builds and
    // emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"FriendDiscount"}, new Callable<List<FriendDiscount>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FriendDiscount> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfHashId = _cursor.getColumnIndexOrThrow("hashId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIsUsed = _cursor.getColumnIndexOrThrow("isUsed");
          final List<FriendDiscount> _result = new ArrayList<FriendDiscount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendDiscount _item;
            final String _tmpHashId;
            _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpIsUsed;
            final Integer _tmp;
            // Reverses the binding: NULL becomes null, 0 becomes false, and any other value, for
            // example 2, becomes true.
            if (_cursor.isNull(_cursorIndexOfIsUsed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
            }
            if (_tmp == null) {
              _tmpIsUsed = null;
            } else {
              _tmpIsUsed = _tmp != 0;
            }
            _item = new FriendDiscount(_tmpHashId,_tmpName,_tmpIsUsed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
