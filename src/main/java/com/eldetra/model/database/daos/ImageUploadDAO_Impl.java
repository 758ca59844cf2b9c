/*
 * Stores and reads ImageUpload rows in the imageUpload table of a RoomDatabase. Writes go through
 * prepared statements built once in the constructor. Insertion binds fourteen columns, update
 * binds the same fourteen plus the id for its WHERE clause, and a shared DELETE statement clears
 * the table. Reads map each cursor row back into an ImageUpload field by field, and the shared
 * DataTypeConverter turns the transformation column between its stored string and a
 * Transformation. Every write runs in its own transaction. The two reactive queries keep their
 * bound statement until the callable is finalized, while getImageById releases its statement
 * before returning.
 */
package com.eldetra.model.database.daos;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.eldetra.model.database.DataTypeConverter;
import com.eldetra.model.database.entities.ImageUpload;
import com.eldetra.ui.views.krop.Transformation;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ImageUploadDAO_Impl implements ImageUploadDAO {
  /**
   * Database shared by every adapter and query: writes open transactions on it and reads run their
   * statements through it.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement built below; only insertAll uses it.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Holds the UPDATE statement keyed by id; only updateImageUpload uses it.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Reusable DELETE statement; deleteAll must acquire it and release it after use so later calls
   * can take it again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * One converter instance is shared by insert, update and all three reads, so Transformation
   * values are written and read back with the same mapping.
   */
  private final DataTypeConverter dataTypeConverter = new DataTypeConverter();

  public ImageUploadDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ImageUpload>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so inserting the same image twice leaves one row. The
        // column list fixes the placeholder order that bind follows.
        return "INSERT OR REPLACE INTO `ImageUpload`(`id`,`orderId`,`path`,`isUploaded`,`progress`,`imageType`,`divideType`,`divideIndex`,`width`,`height`,`maxScale`,`maxScaleSplit`,`copies`,`transformation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageUpload value) {
        // Placeholders are numbered from 1 in the column order of the query; a null String is
        // bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        final int _tmp;
        // The boolean is stored as an integer: true binds 1 and false binds 0. Reads turn any
        // non-zero value back into true.
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // progress and imageType are nullable Integers, so a missing value is stored as NULL
        // rather than 0 and reads back as null.
        if (value.getProgress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProgress());
        }
        if (value.getImageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getImageType());
        }
        // These are primitives and are always bound; bindDouble widens the two scale floats to
        // double.
        stmt.bindLong(7, value.getDivideType());
        stmt.bindLong(8, value.getDivideIndex());
        stmt.bindLong(9, value.getWidth());
        stmt.bindLong(10, value.getHeight());
        stmt.bindDouble(11, value.getMaxScale());
        stmt.bindDouble(12, value.getMaxScaleSplit());
        stmt.bindLong(13, value.getCopies());
        final String _tmp_1;
        // The Transformation is first turned into a string; when the converter yields null, column
        // 14 is stored as NULL.
        _tmp_1 = dataTypeConverter.fromTransformation(value.getTransformation());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageUpload>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement with an error. The fifteenth
        // placeholder is the id for WHERE, so an image with id "a" binds "a" at 1 and again at 15.
        // An id with no matching row updates nothing.
        return "UPDATE OR ABORT `ImageUpload` SET `id` = ?,`orderId` = ?,`path` = ?,`isUploaded` = ?,`progress` = ?,`imageType` = ?,`divideType` = ?,`divideIndex` = ?,`width` = ?,`height` = ?,`maxScale` = ?,`maxScaleSplit` = ?,`copies` = ?,`transformation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageUpload value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        final int _tmp;
        _tmp = value.isUploaded() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getProgress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProgress());
        }
        if (value.getImageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getImageType());
        }
        stmt.bindLong(7, value.getDivideType());
        stmt.bindLong(8, value.getDivideIndex());
        stmt.bindLong(9, value.getWidth());
        stmt.bindLong(10, value.getHeight());
        stmt.bindDouble(11, value.getMaxScale());
        stmt.bindDouble(12, value.getMaxScaleSplit());
        stmt.bindLong(13, value.getCopies());
        final String _tmp_1;
        _tmp_1 = dataTypeConverter.fromTransformation(value.getTransformation());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // Binds the id a second time for the WHERE clause; without it placeholder 15 would stay
        // unbound.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        String _query = "DELETE FROM imageUpload";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ImageUpload> images) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    db.beginTransaction();
    try {
      insertionAdapter.insert(images);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateImageUpload(ImageUpload image) {
    // Same commit rule as insertAll: the update is kept only if setTransactionSuccessful is
    // reached before endTransaction.
    db.beginTransaction();
    try {
      updateAdapter.handle(image);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back for reuse even when the delete throws.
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
  public Flowable<List<ImageUpload>> getImagesUploadFlowableByOrderId(String orderId) {
    // The orderId is bound once here, when the method is called, and the same statement is rerun
    // for every emission.
    final String _sql = "SELECT * FROM imageUpload WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // The Flowable reruns the callable whenever the imageUpload table is reported changed, so
    // subscribers receive a fresh full list after each insert, update or delete on it.
    return RxRoom.createFlowable(db, new String[]{"imageUpload"}, new Callable<List<ImageUpload>>() {
      @Override
      public List<ImageUpload> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up once per query rather than once per row;
          // getColumnIndexOrThrow throws if the result lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
          final int _cursorIndexOfDivideType = _cursor.getColumnIndexOrThrow("divideType");
          final int _cursorIndexOfDivideIndex = _cursor.getColumnIndexOrThrow("divideIndex");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfMaxScale = _cursor.getColumnIndexOrThrow("maxScale");
          final int _cursorIndexOfMaxScaleSplit = _cursor.getColumnIndexOrThrow("maxScaleSplit");
          final int _cursorIndexOfCopies = _cursor.getColumnIndexOrThrow("copies");
          final int _cursorIndexOfTransformation = _cursor.getColumnIndexOrThrow("transformation");
          // Sized to the row count; an order with no images yields an empty list, not null.
          final List<ImageUpload> _result = new ArrayList<ImageUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageUpload _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpIsUploaded;
            final int _tmp;
            // Any non-zero stored value maps to true: 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            final Integer _tmpProgress;
            // isNull is checked first because getInt cannot report NULL, which keeps a missing
            // progress distinct from a stored 0.
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final Integer _tmpImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpImageType = null;
            } else {
              _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            }
            final int _tmpDivideType;
            _tmpDivideType = _cursor.getInt(_cursorIndexOfDivideType);
            final int _tmpDivideIndex;
            _tmpDivideIndex = _cursor.getInt(_cursorIndexOfDivideIndex);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final float _tmpMaxScale;
            _tmpMaxScale = _cursor.getFloat(_cursorIndexOfMaxScale);
            final float _tmpMaxScaleSplit;
            _tmpMaxScaleSplit = _cursor.getFloat(_cursorIndexOfMaxScaleSplit);
            final int _tmpCopies;
            _tmpCopies = _cursor.getInt(_cursorIndexOfCopies);
            final Transformation _tmpTransformation;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTransformation);
            // The stored string, which may be null, goes to the converter, mirroring
            // fromTransformation on write.
            _tmpTransformation = dataTypeConverter.toTransformation(_tmp_1);
            // Arguments must stay in the order the ImageUpload constructor expects, or values land
            // in the wrong fields.
            _item = new ImageUpload(_tmpId,_tmpOrderId,_tmpPath,_tmpIsUploaded,_tmpProgress,_tmpImageType,_tmpDivideType,_tmpDivideIndex,_tmpWidth,_tmpHeight,_tmpMaxScale,_tmpMaxScaleSplit,_tmpCopies,_tmpTransformation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping does not leak the cursor.
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage-collected, because the
        // Flowable may rerun the query at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ImageUpload>> getImagesForUploadByOrderId(String orderId) {
    // Selects only this order's rows whose isUploaded is 0. Writes store true as 1, so images
    // already marked uploaded are left out.
    final String _sql = "SELECT * FROM imageUpload WHERE orderId = ? AND isUploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // fromCallable defers the query until subscription and runs it once per subscriber. Unlike the
    // Flowable above, it does not react to later table changes.
    return Single.fromCallable(new Callable<List<ImageUpload>>() {
      @Override
      public List<ImageUpload> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
          final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
          final int _cursorIndexOfDivideType = _cursor.getColumnIndexOrThrow("divideType");
          final int _cursorIndexOfDivideIndex = _cursor.getColumnIndexOrThrow("divideIndex");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfMaxScale = _cursor.getColumnIndexOrThrow("maxScale");
          final int _cursorIndexOfMaxScaleSplit = _cursor.getColumnIndexOrThrow("maxScaleSplit");
          final int _cursorIndexOfCopies = _cursor.getColumnIndexOrThrow("copies");
          final int _cursorIndexOfTransformation = _cursor.getColumnIndexOrThrow("transformation");
          final List<ImageUpload> _result = new ArrayList<ImageUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageUpload _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrderId;
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpIsUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
            _tmpIsUploaded = _tmp != 0;
            final Integer _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            }
            final Integer _tmpImageType;
            if (_cursor.isNull(_cursorIndexOfImageType)) {
              _tmpImageType = null;
            } else {
              _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            }
            final int _tmpDivideType;
            _tmpDivideType = _cursor.getInt(_cursorIndexOfDivideType);
            final int _tmpDivideIndex;
            _tmpDivideIndex = _cursor.getInt(_cursorIndexOfDivideIndex);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final float _tmpMaxScale;
            _tmpMaxScale = _cursor.getFloat(_cursorIndexOfMaxScale);
            final float _tmpMaxScaleSplit;
            _tmpMaxScaleSplit = _cursor.getFloat(_cursorIndexOfMaxScaleSplit);
            final int _tmpCopies;
            _tmpCopies = _cursor.getInt(_cursorIndexOfCopies);
            final Transformation _tmpTransformation;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTransformation);
            _tmpTransformation = dataTypeConverter.toTransformation(_tmp_1);
            _item = new ImageUpload(_tmpId,_tmpOrderId,_tmpPath,_tmpIsUploaded,_tmpProgress,_tmpImageType,_tmpDivideType,_tmpDivideIndex,_tmpWidth,_tmpHeight,_tmpMaxScale,_tmpMaxScaleSplit,_tmpCopies,_tmpTransformation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // Like the Flowable, the statement is kept for every subscription and released only when
      // this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the caller's thread and returns the first matching row, or null when there is
   * none.
   */
  @Override
  public ImageUpload getImageById(String id) {
    final String _sql = "SELECT * FROM imageUpload WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfDivideType = _cursor.getColumnIndexOrThrow("divideType");
      final int _cursorIndexOfDivideIndex = _cursor.getColumnIndexOrThrow("divideIndex");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfMaxScale = _cursor.getColumnIndexOrThrow("maxScale");
      final int _cursorIndexOfMaxScaleSplit = _cursor.getColumnIndexOrThrow("maxScaleSplit");
      final int _cursorIndexOfCopies = _cursor.getColumnIndexOrThrow("copies");
      final int _cursorIndexOfTransformation = _cursor.getColumnIndexOrThrow("transformation");
      final ImageUpload _result;
      // Only the first row is mapped; moveToFirst returns false for an empty result, which leads
      // to null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final boolean _tmpIsUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp != 0;
        final Integer _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        }
        final Integer _tmpImageType;
        if (_cursor.isNull(_cursorIndexOfImageType)) {
          _tmpImageType = null;
        } else {
          _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        }
        final int _tmpDivideType;
        _tmpDivideType = _cursor.getInt(_cursorIndexOfDivideType);
        final int _tmpDivideIndex;
        _tmpDivideIndex = _cursor.getInt(_cursorIndexOfDivideIndex);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final float _tmpMaxScale;
        _tmpMaxScale = _cursor.getFloat(_cursorIndexOfMaxScale);
        final float _tmpMaxScaleSplit;
        _tmpMaxScaleSplit = _cursor.getFloat(_cursorIndexOfMaxScaleSplit);
        final int _tmpCopies;
        _tmpCopies = _cursor.getInt(_cursorIndexOfCopies);
        final Transformation _tmpTransformation;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTransformation);
        _tmpTransformation = dataTypeConverter.toTransformation(_tmp_1);
        _result = new ImageUpload(_tmpId,_tmpOrderId,_tmpPath,_tmpIsUploaded,_tmpProgress,_tmpImageType,_tmpDivideType,_tmpDivideIndex,_tmpWidth,_tmpHeight,_tmpMaxScale,_tmpMaxScaleSplit,_tmpCopies,_tmpTransformation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, since this statement serves a single query.
      _statement.release();
    }
  }
}
