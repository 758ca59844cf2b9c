/*
 * Keeps OrderUpload records in the orderUpload table, each holding an order id and an error flag.
 * Inserts replace conflicting rows and deleteAll empties the table. Reads return the first
 * matching row or null, either once on the caller's thread or through a Flowable that queries
 * again when the table changes.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.eldetra.model.database.entities.OrderUpload;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class OrderUploadDAO_Impl implements OrderUploadDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public OrderUploadDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<OrderUpload>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a repeated insert with a conflicting key overwrite the earlier row, so
        // inserting the same order again with a different isError replaces the old flag.
        return "INSERT OR REPLACE INTO `OrderUpload`(`orderId`,`isError`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderUpload value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        final int _tmp;
        // isError is stored as 1 or 0; reads treat any non-zero value as true.
        _tmp = value.isError() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every order row is removed.
        String _query = "DELETE FROM orderUpload";
        return _query;
      }
    };
  }

  @Override
  public void insert(OrderUpload order) {
    // setTransactionSuccessful must be reached before endTransaction; otherwise the insert is
    // rolled back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(order);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Released in finally after the transaction ends, so the statement goes back for reuse even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<OrderUpload> getOrderFlowableById(String orderId) {
    final String _sql = "SELECT * FROM orderUpload WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Reruns the callable each time the orderUpload table changes, reusing the statement bound
    // above.
    return RxRoom.createFlowable(db, new String[]{"orderUpload"}, new Callable<OrderUpload>() {
      @Override
      public OrderUpload call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final OrderUpload _result;
          // Only the first row is read; with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final boolean _tmpIsError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp != 0;
            _result = new OrderUpload(_tmpOrderId,_tmpIsError);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        // Released only on finalization, because the Flowable may rerun the query until the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public OrderUpload getOrderById(String orderId) {
    final String _sql = "SELECT * FROM orderUpload WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Runs on the caller's thread; the statement serves this one query and is released in finally
    // together with the cursor.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final OrderUpload _result;
      if (_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final boolean _tmpIsError;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsError);
        _tmpIsError = _tmp != 0;
        _result = new OrderUpload(_tmpOrderId,_tmpIsError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
