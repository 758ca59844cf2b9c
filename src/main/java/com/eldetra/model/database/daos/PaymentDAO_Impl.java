/*
 * Stores Payment rows in a Room database and reads them back. insert writes one Payment with
 * insert-or-replace, and deleteAll empties the table. getPaymentFlowableByOrderId returns a
 * Flowable that reruns its lookup whenever the payment table changes. The constructor builds the
 * insert and delete statements once against the shared RoomDatabase. Each write runs inside a
 * transaction that is ended in a finally block.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.eldetra.model.database.entities.Payment;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public class PaymentDAO_Impl implements PaymentDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPayment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // A new row whose key clashes with an existing row replaces it instead of failing. The
        // four placeholders take type, orderId, status and message in that order, matching the
        // bind positions below.
        return "INSERT OR REPLACE INTO `Payment`(`type`,`orderId`,`status`,`message`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Payment value) {
        // Each field is checked so that a null value is written as SQL NULL through bindNull
        // rather than passed to bindString.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Payment user) {
    // The transaction makes the insert all-or-nothing: if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayment.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is given back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<Payment> getPaymentFlowableByOrderId(String orderId) {
    final String _sql = "SELECT * FROM payment WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderId binds NULL, and orderId = NULL is never true in SQL, so the lookup then finds
    // no row and yields null.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Room reruns the Callable each time the payment table is reported as changed, so subscribers
    // see fresh results after insert or deleteAll.
    return RxRoom.createFlowable(__db, new String[]{"payment"}, new Callable<Payment>() {
      @Override
      public Payment call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final Payment _result;
          // Only the first matching row is read, and any further rows with the same orderId are
          // ignored; an empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _result = new Payment(_tmpType,_tmpOrderId,_tmpStatus,_tmpMessage);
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
        // Every rerun reuses the same bound statement, so it cannot be released after one run; it
        // is released only when the Callable itself is finalized.
        _statement.release();
      }
    });
  }
}
