/*
 * Concrete DKDataBase that Room instantiates: it creates, validates, clears and drops the
 * DKInfo_DB and DkInfoListEntity tables and lazily builds the two DAO implementations. Opening
 * goes through createOpenHelper, whose RoomOpenHelper delegate creates tables in a new file, runs
 * migrations on an older one, and checks the on-disk schema against the expected columns. Each SQL
 * statement is sent either straight to the SupportSQLiteDatabase or, when that object is also a
 * platform SQLiteDatabase, through NBSSQLiteInstrumentation.execSQL, with the same text on both
 * paths. The DAO fields are shared across threads and filled by double-checked locking.
 */
package com.calleza.basealgorithm.database.dk.Base;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calleza.basealgorithm.database.dk.Dao.DKDao;
import com.calleza.basealgorithm.database.dk.Dao.DKDao_Impl;
import com.calleza.basealgorithm.database.dk.Dao.SharedDKDao;
import com.calleza.basealgorithm.database.dk.Dao.SharedDKDao_Impl;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented

public final class DKDataBase_Impl extends DKDataBase {

  /**
   * Cached DAO; volatile so a thread that skips the lock in getDKDao sees a fully constructed
   * object.
   */
  private volatile DKDao _dKDao;

  /**
   * Same lazily built cache as _dKDao, used by getShareDKDao.
   */
  private volatile SharedDKDao _sharedDKDao;

  @Override
  public void clearAllTables() {
    // Applies Room's main-thread check, which honours the builder's allowMainThreadQueries setting
    // that DKDataBase.getInstance turns on.
    assertNotMainThread();
    // A writable handle is needed because rows are deleted and the file is compacted below.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if either throws, no deletion is committed.
      beginTransaction();
      // Each statement takes one of two routes depending on whether the handle is a platform
      // SQLiteDatabase; the cast to Object is what lets this instanceof check on the interface
      // type compile, since SQLiteDatabase is a final class.
      if(!((Object)_db instanceof SQLiteDatabase)){
          _db.execSQL("DELETE FROM `DKInfo_DB`");
      }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `DKInfo_DB`");
      }
      // The tables can be emptied in either order because their foreign-key sets are empty, so
      // neither references the other.
      if(!((Object)_db instanceof SQLiteDatabase)){
          _db.execSQL("DELETE FROM `DkInfoListEntity`");
      }else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DELETE FROM `DkInfoListEntity`");
      }
      // Marks the work for commit; without it, endTransaction would roll the deletes back.
      setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even when a delete throws.
      endTransaction();
      // Forces the write-ahead log into the main file before compaction; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        if(!((Object)_db instanceof SQLiteDatabase)){
            _db.execSQL("VACUUM");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"VACUUM");
        }
      }
    }
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match those in createAllTables, or observers of a table are not
    // notified of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DKInfo_DB","DkInfoListEntity");
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate version 2 must equal the @Database version; the two strings after the delegate are
    // the identity hashes RoomOpenHelper checks against room_master_table when deciding whether
    // the schema matches.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Builds the empty schema; IF NOT EXISTS keeps a repeated call from failing on tables that
        // already exist.
        if(!((Object)_db instanceof SQLiteDatabase)){
            // dkId is a NOT NULL BLOB primary key, so a second row with equal dkId bytes
            // conflicts; status and calibrationTag are the only NOT NULL columns besides it.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `DKInfo_DB` (`userId` TEXT, `vin` TEXT, `dkId` BLOB NOT NULL, `dkinfo` TEXT, `userMKey` TEXT, `status` INTEGER NOT NULL, `bleCalibration` TEXT, `calibrationTag` INTEGER NOT NULL, `customCalibration` TEXT, PRIMARY KEY(`dkId`))");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"CREATE TABLE IF NOT EXISTS `DKInfo_DB` (`userId` TEXT, `vin` TEXT, `dkId` BLOB NOT NULL, `dkinfo` TEXT, `userMKey` TEXT, `status` INTEGER NOT NULL, `bleCalibration` TEXT, `calibrationTag` INTEGER NOT NULL, `customCalibration` TEXT, PRIMARY KEY(`dkId`))");
        }
        if(!((Object)_db instanceof SQLiteDatabase)){
            // id is an AUTOINCREMENT key, so SQLite does not reuse the id of a deleted row; dkId
            // here is TEXT, unlike the BLOB dkId in DKInfo_DB.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `DkInfoListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dkId` TEXT, `vin` TEXT, `mobileId` TEXT, `userId` TEXT, `phoneNumber` TEXT, `startTime` TEXT, `endTime` TEXT, `requestTime` TEXT, `keyType` INTEGER NOT NULL, `times` INTEGER NOT NULL, `isDownLoaded` INTEGER NOT NULL, `status` INTEGER NOT NULL, `changeStatus` INTEGER NOT NULL, `permissionList` TEXT)");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"CREATE TABLE IF NOT EXISTS `DkInfoListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dkId` TEXT, `vin` TEXT, `mobileId` TEXT, `userId` TEXT, `phoneNumber` TEXT, `startTime` TEXT, `endTime` TEXT, `requestTime` TEXT, `keyType` INTEGER NOT NULL, `times` INTEGER NOT NULL, `isDownLoaded` INTEGER NOT NULL, `status` INTEGER NOT NULL, `changeStatus` INTEGER NOT NULL, `permissionList` TEXT)");
        }
        if(!((Object)_db instanceof SQLiteDatabase)){
            // This table holds the identity hash that later opens compare against the expected
            // value.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if(!((Object)_db instanceof SQLiteDatabase)){
            // INSERT OR REPLACE under a fixed id keeps exactly one hash row, even if tables are
            // recreated.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a0b03cdfbe3666ea94f89614b6ad077')");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a0b03cdfbe3666ea94f89614b6ad077')");
        }
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Used for destructive migration; after both drops, each registered callback is told
        // through onDestructiveMigration.
        if(!((Object)_db instanceof SQLiteDatabase)){
            _db.execSQL("DROP TABLE IF EXISTS `DKInfo_DB`");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DROP TABLE IF EXISTS `DKInfo_DB`");
        }
        if(!((Object)_db instanceof SQLiteDatabase)){
            _db.execSQL("DROP TABLE IF EXISTS `DkInfoListEntity`");
        }else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db,"DROP TABLE IF EXISTS `DkInfoListEntity`");
        }
        // The guard covers a builder on which no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Only forwards the event; the tables already exist from createAllTables at this point.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before user onOpen callbacks
        // run, so those callbacks can already query and have their changes observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run; no FTS table is declared here, so no
        // such triggers are created by this schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration because no FTS tables or views are declared.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Compares each table read from disk with its expected description and returns the first
      // mismatch as a failure with both versions in the message; RoomOpenHelper then refuses to
      // open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDKInfoDB = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type affinity, NOT NULL flag, primary-key position (0 when
        // not part of the key) and default value; they must mirror the CREATE TABLE text in
        // createAllTables exactly.
        _columnsDKInfoDB.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 and non-null, matching PRIMARY KEY(`dkId`) and the BLOB NOT NULL declaration
        // above.
        _columnsDKInfoDB.put("dkId", new TableInfo.Column("dkId", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("dkinfo", new TableInfo.Column("dkinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("userMKey", new TableInfo.Column("userMKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("bleCalibration", new TableInfo.Column("bleCalibration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("calibrationTag", new TableInfo.Column("calibrationTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDKInfoDB.put("customCalibration", new TableInfo.Column("customCalibration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDKInfoDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDKInfoDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDKInfoDB = new TableInfo("DKInfo_DB", _columnsDKInfoDB, _foreignKeysDKInfoDB, _indicesDKInfoDB);
        // Reads the live table's layout; any difference in columns, foreign keys or indices makes
        // the equals check below fail.
        final TableInfo _existingDKInfoDB = TableInfo.read(_db, "DKInfo_DB");
        if (! _infoDKInfoDB.equals(_existingDKInfoDB)) {
          // Returning here means DkInfoListEntity is not checked once DKInfo_DB already
          // mismatches.
          return new RoomOpenHelper.ValidationResult(false, "DKInfo_DB(com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB).\n"
                  + " Expected:\n" + _infoDKInfoDB + "\n"
                  + " Found:\n" + _existingDKInfoDB);
        }
        final HashMap<String, TableInfo.Column> _columnsDkInfoListEntity = new HashMap<String, TableInfo.Column>(15);
        // Non-null with key position 1, matching the AUTOINCREMENT primary key declared in
        // createAllTables.
        _columnsDkInfoListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("dkId", new TableInfo.Column("dkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("mobileId", new TableInfo.Column("mobileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("requestTime", new TableInfo.Column("requestTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("isDownLoaded", new TableInfo.Column("isDownLoaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("changeStatus", new TableInfo.Column("changeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDkInfoListEntity.put("permissionList", new TableInfo.Column("permissionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDkInfoListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDkInfoListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDkInfoListEntity = new TableInfo("DkInfoListEntity", _columnsDkInfoListEntity, _foreignKeysDkInfoListEntity, _indicesDkInfoListEntity);
        final TableInfo _existingDkInfoListEntity = TableInfo.read(_db, "DkInfoListEntity");
        if (! _infoDkInfoListEntity.equals(_existingDkInfoListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DkInfoListEntity(com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity).\n"
                  + " Expected:\n" + _infoDkInfoListEntity + "\n"
                  + " Found:\n" + _existingDkInfoListEntity);
        }
        // Both tables matched, so the open can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a0b03cdfbe3666ea94f89614b6ad077", "6d3d6e8d0f3e140d4e3df87f9b5cc9ac");
    // The RoomOpenHelper is installed as the SQLite callback, so its create, upgrade and open
    // handling runs when the helper first opens the file; the name comes from the builder, here
    // DB_NAME.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory is the one the builder configured; the returned helper opens the file only when
    // a database handle is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
    // Returns the single 1-to-2 migration declared on DKDataBase; the spec map is not consulted
    // because this migration takes no spec.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new DKDataBase_AutoMigration_1_2_Impl());
    return _autoMigrations;
  }

  @Override
  public DKDao getDKDao() {
    // Double-checked locking: the unsynchronised read serves the common case, and the second null
    // check inside the lock stops two threads from each building a DKDao_Impl.
    if (_dKDao != null) {
      return _dKDao;
    } else {
      synchronized(this) {
        if(_dKDao == null) {
          _dKDao = new DKDao_Impl(this);
        }
        return _dKDao;
      }
    }
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the declared auto-migration has no spec class to require.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DKDao.class, DKDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SharedDKDao.class, SharedDKDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SharedDKDao getShareDKDao() {
    // Same double-checked locking as getDKDao, on the same monitor, this.
    if (_sharedDKDao != null) {
      return _sharedDKDao;
    } else {
      synchronized(this) {
        if(_sharedDKDao == null) {
          _sharedDKDao = new SharedDKDao_Impl(this);
        }
        return _sharedDKDao;
      }
    }
  }
}
