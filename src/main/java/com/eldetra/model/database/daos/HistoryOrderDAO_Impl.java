/*
 * Stores HistoryOrder rows in a Room-managed SQLite table and reads them back as an RxJava
 * Flowable. The constructor builds one insert adapter on the shared RoomDatabase, and insertAll
 * pushes a whole list through it inside a single transaction. getHistoryOrderFlowable gives RxRoom
 * a Callable that maps every row back into a HistoryOrder each time the query runs. Each Integer
 * field keeps NULL apart from 0 on the way in and on the way out.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.eldetra.model.database.entities.HistoryOrder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class HistoryOrderDAO_Impl implements HistoryOrderDAO {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHistoryOrder;

  public HistoryOrderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryOrder = new EntityInsertionAdapter<HistoryOrder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an order that clashes with a uniqueness constraint overwrites the
        // stored row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `HistoryOrder`(`orderId`,`date`,`totalPrice`,`finalPrice`,`status`,`count`,`currencyCode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryOrder value) {
        // Placeholders are positional: orderId through currencyCode bind as 1 to 7, in the same
        // order as the column list, so changing one list means changing the other.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is widened to long for bindLong, and a null getter result binds SQL NULL
          // rather than 0.
          stmt.bindLong(1, value.getOrderId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotalPrice());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFinalPrice());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStatus());
        }
        if (value.getCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCount());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrencyCode());
        }
      }
    };
  }

  @Override
  public void insertAll(List<HistoryOrder> historyOrders) {
    // A single transaction makes the list atomic: if any row fails, endTransaction runs without
    // setTransactionSuccessful and every insert from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryOrder.insert(historyOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<HistoryOrder>> getHistoryOrderFlowable() {
    // SQLite matches table names without regard to case, so historyOrder reads the same table that
    // the insert writes as HistoryOrder.
    final String _sql = "SELECT * FROM historyOrder";
    // No bind arguments; the query object is held by the Callable and released only in its
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns call() when the named table is invalidated and emits the new list each time.
    return RxRoom.createFlowable(__db, new String[]{"historyOrder"}, new Callable<List<HistoryOrder>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<HistoryOrder> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looking columns up by name keeps the mapping correct whatever the column order, and
          // throws if a column is absent.
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          final int _cursorIndexOfFinalPrice = _cursor.getColumnIndexOrThrow("finalPrice");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currencyCode");
          // The list is sized to the row count up front, so it does not grow during the loop.
          final List<HistoryOrder> _result = new ArrayList<HistoryOrder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryOrder _item;
            final Integer _tmpOrderId;
            // isNull is checked before getInt so a NULL column becomes a null Integer and is not
            // read as a number.
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final Integer _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getInt(_cursorIndexOfTotalPrice);
            }
            final Integer _tmpFinalPrice;
            if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
              _tmpFinalPrice = null;
            } else {
              _tmpFinalPrice = _cursor.getInt(_cursorIndexOfFinalPrice);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            // The arguments must follow the HistoryOrder constructor's parameter order; two
            // adjacent Integers such as totalPrice and finalPrice would still compile if swapped.
            _item = new HistoryOrder(_tmpOrderId,_tmpDate,_tmpTotalPrice,_tmpFinalPrice,_tmpStatus,_tmpCount,_tmpCurrencyCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }
}
