/*
 * Implements the app's Room database over six tables. It builds the SQLite open helper whose
 * callback creates, drops and checks the schema, and it registers the same six tables with the
 * invalidation tracker. It also hands out one lazily created DAO per table group, each built
 * around this instance. Room's helper runs createAllTables on a new file, validateMigration after
 * an upgrade, and onOpen on every open, which records the live database and starts change
 * tracking. The table lists in the create, drop, validate, clear and tracker code must stay in
 * step.
 */
package com.eldetra.model.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.eldetra.model.database.daos.FriendDiscountDAO;
import com.eldetra.model.database.daos.FriendDiscountDAO_Impl;
import com.eldetra.model.database.daos.HistoryOrderDAO;
import com.eldetra.model.database.daos.HistoryOrderDAO_Impl;
import com.eldetra.model.database.daos.ImageUploadDAO;
import com.eldetra.model.database.daos.ImageUploadDAO_Impl;
import com.eldetra.model.database.daos.OrderUploadDAO;
import com.eldetra.model.database.daos.OrderUploadDAO_Impl;
import com.eldetra.model.database.daos.PaymentDAO;
import com.eldetra.model.database.daos.PaymentDAO_Impl;
import com.eldetra.model.database.daos.WallpicsDAO;
import com.eldetra.model.database.daos.WallpicsDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDataBase_Impl extends AppDataBase {
  /**
   * The DAO fields are volatile so that the unlocked first read in each accessor sees an object
   * fully published by another thread that wrote it under the lock.
   */
  private volatile ImageUploadDAO _imageUploadDAO;

  private volatile PaymentDAO _paymentDAO;

  private volatile OrderUploadDAO _orderUploadDAO;

  private volatile HistoryOrderDAO _historyOrderDAO;

  private volatile WallpicsDAO _wallpicsDAO;

  private volatile FriendDiscountDAO _friendDiscountDAO;

  /**
   * RoomDatabase calls this during init with the builder's configuration and keeps the returned
   * helper for every later database access.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version. Opening a file stored at a lower version makes
    // RoomOpenHelper run the configured migrations and then validateMigration. The hash string
    // passed after the delegate is compared with the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo entries in
        // validateMigration, because a migrated file is checked against those entries. IF NOT
        // EXISTS makes a repeat call on existing tables do nothing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageUpload` (`id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `path` TEXT, `isUploaded` INTEGER NOT NULL, `progress` INTEGER, `imageType` INTEGER, `divideType` INTEGER NOT NULL, `divideIndex` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `maxScale` REAL NOT NULL, `maxScaleSplit` REAL NOT NULL, `copies` INTEGER NOT NULL, `transformation` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Payment` (`type` TEXT NOT NULL, `orderId` TEXT NOT NULL, `status` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderUpload` (`orderId` TEXT NOT NULL, `isError` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // This is the only table whose primary key is an INTEGER, and none of its columns are
        // declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryOrder` (`orderId` INTEGER, `date` TEXT, `totalPrice` INTEGER, `finalPrice` INTEGER, `status` INTEGER, `count` INTEGER, `currencyCode` TEXT, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Wallpic` (`url` TEXT NOT NULL, `id` INTEGER NOT NULL, `copies` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendDiscount` (`hashId` TEXT NOT NULL, `name` TEXT, `isUsed` INTEGER, PRIMARY KEY(`hashId`))");
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites that row,
        // so recreating the tables leaves one hash that matches the literal given to
        // RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"05589980440421e5b18d29e508ef932e\")");
      }

      // Room calls this when it rebuilds instead of migrating. room_master_table is left in place,
      // and createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ImageUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `Payment`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `HistoryOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `Wallpic`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendDiscount`");
      }

      // Runs only after a new file gets its tables. It forwards to each callback from the builder
      // in list order, and the null check covers a database built without callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so code they trigger can use
        // the open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Each block builds the expected TableInfo from listed columns and reads the file's real
      // schema with TableInfo.read. It throws on the first table that differs, checking tables in
      // the order they are created.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsImageUpload = new HashMap<String, TableInfo.Column>(14);
        // The last argument is the column's position in the primary key, counted from 1, with 0
        // for columns outside the key. Here id is the only key column.
        _columnsImageUpload.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsImageUpload.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0));
        _columnsImageUpload.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsImageUpload.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        _columnsImageUpload.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0));
        _columnsImageUpload.put("imageType", new TableInfo.Column("imageType", "INTEGER", false, 0));
        _columnsImageUpload.put("divideType", new TableInfo.Column("divideType", "INTEGER", true, 0));
        _columnsImageUpload.put("divideIndex", new TableInfo.Column("divideIndex", "INTEGER", true, 0));
        _columnsImageUpload.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsImageUpload.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsImageUpload.put("maxScale", new TableInfo.Column("maxScale", "REAL", true, 0));
        _columnsImageUpload.put("maxScaleSplit", new TableInfo.Column("maxScaleSplit", "REAL", true, 0));
        _columnsImageUpload.put("copies", new TableInfo.Column("copies", "INTEGER", true, 0));
        _columnsImageUpload.put("transformation", new TableInfo.Column("transformation", "TEXT", false, 0));
        // No foreign keys or indices are declared for this table, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageUpload = new TableInfo("ImageUpload", _columnsImageUpload, _foreignKeysImageUpload, _indicesImageUpload);
        final TableInfo _existingImageUpload = TableInfo.read(_db, "ImageUpload");
        // On a mismatch the message prints both the expected and the found schema. Nothing is
        // repaired, and the exception ends the open.
        if (! _infoImageUpload.equals(_existingImageUpload)) {
          throw new IllegalStateException("Migration didn't properly handle ImageUpload(com.eldetra.model.database.entities.ImageUpload).\n"
                  + " Expected:\n" + _infoImageUpload + "\n"
                  + " Found:\n" + _existingImageUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(4);
        _columnsPayment.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsPayment.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0));
        _columnsPayment.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPayment.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayment = new TableInfo("Payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final TableInfo _existingPayment = TableInfo.read(_db, "Payment");
        if (! _infoPayment.equals(_existingPayment)) {
          throw new IllegalStateException("Migration didn't properly handle Payment(com.eldetra.model.database.entities.Payment).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderUpload = new HashMap<String, TableInfo.Column>(2);
        _columnsOrderUpload.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1));
        _columnsOrderUpload.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderUpload = new TableInfo("OrderUpload", _columnsOrderUpload, _foreignKeysOrderUpload, _indicesOrderUpload);
        final TableInfo _existingOrderUpload = TableInfo.read(_db, "OrderUpload");
        if (! _infoOrderUpload.equals(_existingOrderUpload)) {
          throw new IllegalStateException("Migration didn't properly handle OrderUpload(com.eldetra.model.database.entities.OrderUpload).\n"
                  + " Expected:\n" + _infoOrderUpload + "\n"
                  + " Found:\n" + _existingOrderUpload);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryOrder = new HashMap<String, TableInfo.Column>(7);
        // The key column is marked nullable (false) while still holding key position 1, which
        // matches its CREATE statement.
        _columnsHistoryOrder.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 1));
        _columnsHistoryOrder.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsHistoryOrder.put("totalPrice", new TableInfo.Column("totalPrice", "INTEGER", false, 0));
        _columnsHistoryOrder.put("finalPrice", new TableInfo.Column("finalPrice", "INTEGER", false, 0));
        _columnsHistoryOrder.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsHistoryOrder.put("count", new TableInfo.Column("count", "INTEGER", false, 0));
        _columnsHistoryOrder.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryOrder = new TableInfo("HistoryOrder", _columnsHistoryOrder, _foreignKeysHistoryOrder, _indicesHistoryOrder);
        final TableInfo _existingHistoryOrder = TableInfo.read(_db, "HistoryOrder");
        if (! _infoHistoryOrder.equals(_existingHistoryOrder)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryOrder(com.eldetra.model.database.entities.HistoryOrder).\n"
                  + " Expected:\n" + _infoHistoryOrder + "\n"
                  + " Found:\n" + _existingHistoryOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsWallpic = new HashMap<String, TableInfo.Column>(3);
        _columnsWallpic.put("url", new TableInfo.Column("url", "TEXT", true, 1));
        _columnsWallpic.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsWallpic.put("copies", new TableInfo.Column("copies", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpic = new TableInfo("Wallpic", _columnsWallpic, _foreignKeysWallpic, _indicesWallpic);
        final TableInfo _existingWallpic = TableInfo.read(_db, "Wallpic");
        if (! _infoWallpic.equals(_existingWallpic)) {
          throw new IllegalStateException("Migration didn't properly handle Wallpic(com.eldetra.model.database.entities.Wallpic).\n"
                  + " Expected:\n" + _infoWallpic + "\n"
                  + " Found:\n" + _existingWallpic);
        }
        final HashMap<String, TableInfo.Column> _columnsFriendDiscount = new HashMap<String, TableInfo.Column>(3);
        _columnsFriendDiscount.put("hashId", new TableInfo.Column("hashId", "TEXT", true, 1));
        _columnsFriendDiscount.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFriendDiscount.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendDiscount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendDiscount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendDiscount = new TableInfo("FriendDiscount", _columnsFriendDiscount, _foreignKeysFriendDiscount, _indicesFriendDiscount);
        final TableInfo _existingFriendDiscount = TableInfo.read(_db, "FriendDiscount");
        if (! _infoFriendDiscount.equals(_existingFriendDiscount)) {
          throw new IllegalStateException("Migration didn't properly handle FriendDiscount(com.eldetra.model.database.entities.FriendDiscount).\n"
                  + " Expected:\n" + _infoFriendDiscount + "\n"
                  + " Found:\n" + _existingFriendDiscount);
        }
      }
    }, "05589980440421e5b18d29e508ef932e");
    // The callback is tied to the file name and context from the builder. Under SQLite open-helper
    // rules, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory picks the concrete SQLite implementation; this method only wires
    // the callback into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can only be registered for the tables named here, so this list must grow with any
    // table added to the schema.
    return new InvalidationTracker(this, "ImageUpload","Payment","OrderUpload","HistoryOrder","Wallpic","FriendDiscount");
  }

  /**
   * Room 1.1 asks every database for this: it empties all six tables in one transaction.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, which leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ImageUpload`");
      _db.execSQL("DELETE FROM `Payment`");
      _db.execSQL("DELETE FROM `OrderUpload`");
      _db.execSQL("DELETE FROM `HistoryOrder`");
      _db.execSQL("DELETE FROM `Wallpic`");
      _db.execSQL("DELETE FROM `FriendDiscount`");
      super.setTransactionSuccessful();
    } finally {
      // Running in finally means the transaction is always closed, and it commits only when marked
      // successful.
      super.endTransaction();
    }
  }

  /**
   * Double-checked lazy creation: the fast path returns the cached DAO without locking. The
   * synchronized re-check makes sure that threads racing on first use get the same object.
   */
  @Override
  public ImageUploadDAO imageUploadDAO() {
    if (_imageUploadDAO != null) {
      return _imageUploadDAO;
    } else {
      synchronized(this) {
        if(_imageUploadDAO == null) {
          // The DAO is built with this database, so it works through this instance's open helper
          // and tracker.
          _imageUploadDAO = new ImageUploadDAO_Impl(this);
        }
        return _imageUploadDAO;
      }
    }
  }

  /**
   * Same lazy, locked creation as imageUploadDAO, guarding _paymentDAO.
   */
  @Override
  public PaymentDAO paymentDAD() {
    if (_paymentDAO != null) {
      return _paymentDAO;
    } else {
      synchronized(this) {
        if(_paymentDAO == null) {
          _paymentDAO = new PaymentDAO_Impl(this);
        }
        return _paymentDAO;
      }
    }
  }

  /**
   * Same pattern, guarding _orderUploadDAO.
   */
  @Override
  public OrderUploadDAO orderUploadDAO() {
    if (_orderUploadDAO != null) {
      return _orderUploadDAO;
    } else {
      synchronized(this) {
        if(_orderUploadDAO == null) {
          _orderUploadDAO = new OrderUploadDAO_Impl(this);
        }
        return _orderUploadDAO;
      }
    }
  }

  /**
   * Same pattern, guarding _historyOrderDAO.
   */
  @Override
  public HistoryOrderDAO historyOrderDAO() {
    if (_historyOrderDAO != null) {
      return _historyOrderDAO;
    } else {
      synchronized(this) {
        if(_historyOrderDAO == null) {
          _historyOrderDAO = new HistoryOrderDAO_Impl(this);
        }
        return _historyOrderDAO;
      }
    }
  }

  /**
   * Same pattern, guarding _wallpicsDAO.
   */
  @Override
  public WallpicsDAO wallpicsDAO() {
    if (_wallpicsDAO != null) {
      return _wallpicsDAO;
    } else {
      synchronized(this) {
        if(_wallpicsDAO == null) {
          _wallpicsDAO = new WallpicsDAO_Impl(this);
        }
        return _wallpicsDAO;
      }
    }
  }

  /**
   * Same pattern, guarding _friendDiscountDAO.
   */
  @Override
  public FriendDiscountDAO friendDiscountDAO() {
    if (_friendDiscountDAO != null) {
      return _friendDiscountDAO;
    } else {
      synchronized(this) {
        if(_friendDiscountDAO == null) {
          _friendDiscountDAO = new FriendDiscountDAO_Impl(this);
        }
        return _friendDiscountDAO;
      }
    }
  }
}
