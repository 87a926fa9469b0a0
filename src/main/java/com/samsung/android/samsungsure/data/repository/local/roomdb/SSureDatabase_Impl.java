/*
 * Concrete Room database that creates and checks its single deviceregistered table.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper factory; the
 * delegate creates tables on a fresh file, drops them on destructive paths, validates the schema
 * after migrations, and forwards create and open events to any registered callbacks. onOpen keeps
 * the database handle and starts the invalidation tracker, which watches the same table named in
 * createInvalidationTracker. clearAllTables empties that table inside a transaction and then
 * compacts the file.
 */
package com.samsung.android.samsungsure.data.repository.local.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class SSureDatabase_Impl extends SSureDatabase {
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, because the
    // delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `deviceregistered`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint runs after the transaction ends so WAL contents are copied into the main
      // file; VACUUM cannot run inside a transaction, hence the inTransaction check, which skips
      // it when the caller still holds an outer transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match validateMigration exactly, or opening
        // after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceregistered` (`id` TEXT NOT NULL, `mobno` TEXT NOT NULL, `otp` INTEGER NOT NULL, `emiReminder` TEXT NOT NULL, `emiDay` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `totalEMI` INTEGER NOT NULL, `remainingEMI` INTEGER NOT NULL, `financeAmount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper compares on later opens to detect a
        // schema change made without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bcc5f4644aa0fd19824a785520bb992e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `deviceregistered`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the handle Room uses for later queries and sets up change tracking on it before
        // callbacks see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout, where the last Column argument is the primary key position:
        // 1 for id, 0 for columns outside the key. TableInfo.read then loads the real layout, and
        // any difference throws with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsDeviceregistered = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceregistered.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDeviceregistered.put("mobno", new TableInfo.Column("mobno", "TEXT", true, 0));
        _columnsDeviceregistered.put("otp", new TableInfo.Column("otp", "INTEGER", true, 0));
        _columnsDeviceregistered.put("emiReminder", new TableInfo.Column("emiReminder", "TEXT", true, 0));
        _columnsDeviceregistered.put("emiDay", new TableInfo.Column("emiDay", "TEXT", true, 0));
        _columnsDeviceregistered.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0));
        _columnsDeviceregistered.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0));
        _columnsDeviceregistered.put("totalEMI", new TableInfo.Column("totalEMI", "INTEGER", true, 0));
        _columnsDeviceregistered.put("remainingEMI", new TableInfo.Column("remainingEMI", "INTEGER", true, 0));
        _columnsDeviceregistered.put("financeAmount", new TableInfo.Column("financeAmount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceregistered = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceregistered = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceregistered = new TableInfo("deviceregistered", _columnsDeviceregistered, _foreignKeysDeviceregistered, _indicesDeviceregistered);
        final TableInfo _existingDeviceregistered = TableInfo.read(_db, "deviceregistered");
        if (!_infoDeviceregistered.equals(_existingDeviceregistered)) {
          throw new IllegalStateException("Migration didn't properly handle deviceregistered(com.samsung.android.samsungsure.data.repository.local.roomdb.entity.DeviceRegEntity).\n"
                  + " Expected:\n" + _infoDeviceregistered + "\n"
                  + " Found:\n" + _existingDeviceregistered);
        }
      }
    }, "bcc5f4644aa0fd19824a785520bb992e", "189abbe64f0817dd2fcfd3c344374483");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete helper; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes notify observers; it must list every table this database owns.
    return new InvalidationTracker(this, "deviceregistered");
  }
}
