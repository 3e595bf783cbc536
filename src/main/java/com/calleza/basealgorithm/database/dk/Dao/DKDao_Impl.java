/*
 * Implements DKDao against a RoomDatabase by turning each call into bound SQLite statements on the
 * DKInfo_DB table. The constructor builds five reusable helpers up front: an insert adapter,
 * delete and update adapters keyed on dkId, and two shared statements for the partial update and
 * the full delete. Every write method wraps its work in beginTransaction, setTransactionSuccessful
 * and endTransaction, so a throw rolls it back. Every read method binds arguments into a pooled
 * RoomSQLiteQuery and maps cursor columns into DKInfo_DB setters or a single value. It then closes
 * the cursor and releases the query in finally.
 */
package com.calleza.basealgorithm.database.dk.Dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DKDao_Impl implements DKDao {
  // Database that every adapter and shared statement below is bound to; it also supplies the
  // transactions and the suspending-transaction check each method runs first.
  private final RoomDatabase __db;

  // Used by insertDk; writes all nine columns with INSERT OR REPLACE.
  private final EntityInsertionAdapter<DKInfo_DB> __insertionAdapterOfDKInfo_DB;

  // Used by deleteDk; matches rows on dkId only.
  private final EntityDeletionOrUpdateAdapter<DKInfo_DB> __deletionAdapterOfDKInfo_DB;

  // Used by updateDk; rewrites all nine columns of the row whose dkId equals the entity's dkId.
  private final EntityDeletionOrUpdateAdapter<DKInfo_DB> __updateAdapterOfDKInfo_DB;

  // Shared statements are compiled on first acquire and reused, so every acquire must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDkBYUserIdAndVin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDK;

  public DKDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 9 are bound in the same order as the column list in createQuery;
    // reordering one without the other would write values into the wrong columns.
    this.__insertionAdapterOfDKInfo_DB = new EntityInsertionAdapter<DKInfo_DB>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DKInfo_DB value) {
        // Each nullable field gets bindNull when null, because the string and blob binders take
        // only non-null values.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVin());
        }
        if (value.getDkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getDkId());
        }
        if (value.getDkinfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDkinfo());
        }
        if (value.getUserMKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserMKey());
        }
        // status and calibrationTag are ints bound with bindLong and never NULL, which is why the
        // readers below fetch them with getInt and no null check.
        stmt.bindLong(6, value.getStatus());
        if (value.getBleCalibration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBleCalibration());
        }
        stmt.bindLong(8, value.getCalibrationTag());
        if (value.getCustomCalibration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomCalibration());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes on a unique or primary key is removed and the new
        // row written, so nothing is thrown for a repeated key.
        return "INSERT OR REPLACE INTO `DKInfo_DB` (`userId`,`vin`,`dkId`,`dkinfo`,`userMKey`,`status`,`bleCalibration`,`calibrationTag`,`customCalibration`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds only dkId, so the other fields of the passed entity are ignored when deleting. A null
    // dkId binds NULL, and `dkId = NULL` is never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfDKInfo_DB = new EntityDeletionOrUpdateAdapter<DKInfo_DB>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DKInfo_DB value) {
        if (value.getDkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getDkId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DKInfo_DB` WHERE `dkId` = ?";
      }
    };
    // Placeholders 1 to 9 set every column and placeholder 10 is the WHERE key. Both 3 and 10 come
    // from getDkId, so this update cannot move a row to a new dkId, and an entity whose dkId
    // matches no row changes nothing.
    this.__updateAdapterOfDKInfo_DB = new EntityDeletionOrUpdateAdapter<DKInfo_DB>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DKInfo_DB value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVin());
        }
        if (value.getDkId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.getDkId());
        }
        if (value.getDkinfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDkinfo());
        }
        if (value.getUserMKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserMKey());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getBleCalibration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBleCalibration());
        }
        stmt.bindLong(8, value.getCalibrationTag());
        if (value.getCustomCalibration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomCalibration());
        }
        // Placeholder 10 repeats the value bound at placeholder 3; it selects the row to rewrite.
        if (value.getDkId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getDkId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation throw out of handle, which skips
        // setTransactionSuccessful in updateDk and rolls the update back.
        return "UPDATE OR ABORT `DKInfo_DB` SET `userId` = ?,`vin` = ?,`dkId` = ?,`dkinfo` = ?,`userMKey` = ?,`status` = ?,`bleCalibration` = ?,`calibrationTag` = ?,`customCalibration` = ? WHERE `dkId` = ?";
      }
    };
    // Partial update keyed by userId and vin rather than dkId. Placeholders 1 to 5 are the SET
    // values and 6 to 7 the WHERE values, and calibrationTag and customCalibration are left as
    // stored.
    this.__preparedStmtOfUpdateDkBYUserIdAndVin = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // dkinfo_db in lower case names the same table as DKInfo_DB, because SQLite matches table
        // names regardless of case.
        final String _query = "UPDATE dkinfo_db SET dkId=? , dkinfo=? , userMKey=? , status=? , bleCalibration=? WHERE userId=? AND vin=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDK = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DKInfo_DB";
        return _query;
      }
    };
  }

  @Override
  public void insertDk(final DKInfo_DB... dk) {
    // Runs before any database work and asserts that the call is not made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs go in one transaction. If the third of three inserts throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well;
      // an empty array commits an empty transaction.
      __insertionAdapterOfDKInfo_DB.insert(dk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDk(final DKInfo_DB... dk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the dkId-keyed delete once per entity inside this one transaction;
      // entities whose dkId matches no row are passed over without error.
      __deletionAdapterOfDKInfo_DB.handleMultiple(dk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDk(final DKInfo_DB dk) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows changed, which is dropped here, so a caller cannot tell
      // whether any row matched.
      __updateAdapterOfDKInfo_DB.handle(dk);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDkBYUserIdAndVin(final String userId, final String vin, final byte[] dkId,
      final String dkinfo, final String userMKey, final int status, final String bleCalibration) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound afresh on each call; the outer finally returns it with release
    // even when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDkBYUserIdAndVin.acquire();
    // Bind order follows the SQL, not the parameter list. For a call with userId "u", vin "v" and
    // dkId b, b goes to 1, dkinfo to 2, userMKey to 3, status to 4, bleCalibration to 5, "u" to 6
    // and "v" to 7.
    int _argIndex = 1;
    if (dkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, dkId);
    }
    _argIndex = 2;
    if (dkinfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dkinfo);
    }
    _argIndex = 3;
    if (userMKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userMKey);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 5;
    if (bleCalibration == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bleCalibration);
    }
    _argIndex = 6;
    // A null userId or vin binds NULL, and `userId = NULL` is never true in SQL, so the update
    // then touches no row.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 7;
    if (vin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vin);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which is discarded. A call
        // matching no row returns normally, and every row matching the pair gets the same five
        // values.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDkBYUserIdAndVin.release(_stmt);
    }
  }

  @Override
  public void deleteAllDK() {
    __db.assertNotSuspendingTransaction();
    // Clears the whole table with one statement in one transaction, using the same acquire and
    // release pairing as the partial update.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDK.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllDK.release(_stmt);
    }
  }

  // Reads the whole table with no ORDER BY, so list order is whatever SQLite returns. An empty
  // table yields an empty list, never null.
  @Override
  public List<DKInfo_DB> getdkInfoList() {
    final String _sql = "SELECT * FROM DKInfo_DB ";
    // The second argument is the number of bind placeholders, here 0; the pooled query object goes
    // back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory and null passes no cancellation signal.
    // The live cursor is read directly and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop. getColumnIndexOrThrow throws if a
      // column is absent from the result, so a table lacking any of the nine columns fails before
      // any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfDkinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dkinfo");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBleCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "bleCalibration");
      final int _cursorIndexOfCalibrationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTag");
      final int _cursorIndexOfCustomCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "customCalibration");
      // Presized to the row count so the list does not regrow while rows are added.
      final List<DKInfo_DB> _result = new ArrayList<DKInfo_DB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DKInfo_DB _item;
        _item = new DKInfo_DB();
        final String _tmpUserId;
        // isNull is checked first so that a SQL NULL becomes a Java null rather than whatever
        // getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _item.setVin(_tmpVin);
        // dkId comes back as a new byte array from getBlob, or null for a NULL cell.
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _item.setDkId(_tmpDkId);
        final String _tmpDkinfo;
        if (_cursor.isNull(_cursorIndexOfDkinfo)) {
          _tmpDkinfo = null;
        } else {
          _tmpDkinfo = _cursor.getString(_cursorIndexOfDkinfo);
        }
        _item.setDkinfo(_tmpDkinfo);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _item.setUserMKey(_tmpUserMKey);
        final int _tmpStatus;
        // No isNull check, since every write binds status with bindLong.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpBleCalibration;
        if (_cursor.isNull(_cursorIndexOfBleCalibration)) {
          _tmpBleCalibration = null;
        } else {
          _tmpBleCalibration = _cursor.getString(_cursorIndexOfBleCalibration);
        }
        _item.setBleCalibration(_tmpBleCalibration);
        final int _tmpCalibrationTag;
        _tmpCalibrationTag = _cursor.getInt(_cursorIndexOfCalibrationTag);
        _item.setCalibrationTag(_tmpCalibrationTag);
        final String _tmpCustomCalibration;
        if (_cursor.isNull(_cursorIndexOfCustomCalibration)) {
          _tmpCustomCalibration = null;
        } else {
          _tmpCustomCalibration = _cursor.getString(_cursorIndexOfCustomCalibration);
        }
        _item.setCustomCalibration(_tmpCustomCalibration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is left
      // open or out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose vin equals the argument, or null when none does. With no ORDER BY,
  // the query does not fix which row comes first when several rows share a vin. A null vin binds
  // NULL, matches nothing and so returns null.
  @Override
  public DKInfo_DB getdkInfoByVin(final String vin) {
    final String _sql = "SELECT * FROM DKInfo_DB WHERE vin=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor options are the same as in getdkInfoList: no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfDkinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dkinfo");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBleCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "bleCalibration");
      final int _cursorIndexOfCalibrationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTag");
      final int _cursorIndexOfCustomCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "customCalibration");
      final DKInfo_DB _result;
      // moveToFirst returns false only for an empty result, and that is the one path that gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = new DKInfo_DB();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpDkinfo;
        if (_cursor.isNull(_cursorIndexOfDkinfo)) {
          _tmpDkinfo = null;
        } else {
          _tmpDkinfo = _cursor.getString(_cursorIndexOfDkinfo);
        }
        _result.setDkinfo(_tmpDkinfo);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _result.setUserMKey(_tmpUserMKey);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpBleCalibration;
        if (_cursor.isNull(_cursorIndexOfBleCalibration)) {
          _tmpBleCalibration = null;
        } else {
          _tmpBleCalibration = _cursor.getString(_cursorIndexOfBleCalibration);
        }
        _result.setBleCalibration(_tmpBleCalibration);
        final int _tmpCalibrationTag;
        _tmpCalibrationTag = _cursor.getInt(_cursorIndexOfCalibrationTag);
        _result.setCalibrationTag(_tmpCalibrationTag);
        final String _tmpCustomCalibration;
        if (_cursor.isNull(_cursorIndexOfCustomCalibration)) {
          _tmpCustomCalibration = null;
        } else {
          _tmpCustomCalibration = _cursor.getString(_cursorIndexOfCustomCalibration);
        }
        _result.setCustomCalibration(_tmpCustomCalibration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both conditions must hold. vin binds at 1 and userId at 2, the same order as in the SQL and
  // the parameter list. The method returns null when nothing matches or when either argument is
  // null.
  @Override
  public DKInfo_DB getdkInfoByVinAndUserId(final String vin, final String userId) {
    final String _sql = "SELECT * FROM DKInfo_DB WHERE vin=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfDkinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dkinfo");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBleCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "bleCalibration");
      final int _cursorIndexOfCalibrationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTag");
      final int _cursorIndexOfCustomCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "customCalibration");
      final DKInfo_DB _result;
      // Only the first matching row is mapped; any further rows with the same vin and userId are
      // ignored.
      if (_cursor.moveToFirst()) {
        _result = new DKInfo_DB();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpDkinfo;
        if (_cursor.isNull(_cursorIndexOfDkinfo)) {
          _tmpDkinfo = null;
        } else {
          _tmpDkinfo = _cursor.getString(_cursorIndexOfDkinfo);
        }
        _result.setDkinfo(_tmpDkinfo);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _result.setUserMKey(_tmpUserMKey);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpBleCalibration;
        if (_cursor.isNull(_cursorIndexOfBleCalibration)) {
          _tmpBleCalibration = null;
        } else {
          _tmpBleCalibration = _cursor.getString(_cursorIndexOfBleCalibration);
        }
        _result.setBleCalibration(_tmpBleCalibration);
        final int _tmpCalibrationTag;
        _tmpCalibrationTag = _cursor.getInt(_cursorIndexOfCalibrationTag);
        _result.setCalibrationTag(_tmpCalibrationTag);
        final String _tmpCustomCalibration;
        if (_cursor.isNull(_cursorIndexOfCustomCalibration)) {
          _tmpCustomCalibration = null;
        } else {
          _tmpCustomCalibration = _cursor.getString(_cursorIndexOfCustomCalibration);
        }
        _result.setCustomCalibration(_tmpCustomCalibration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches dkId by blob equality: SQLite compares the stored bytes, so a different array with the
  // same contents finds the row. A null dkId returns null.
  @Override
  public DKInfo_DB getdkInfoByDkId(final byte[] dkId) {
    final String _sql = "SELECT * FROM DKInfo_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfDkinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dkinfo");
      final int _cursorIndexOfUserMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userMKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBleCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "bleCalibration");
      final int _cursorIndexOfCalibrationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrationTag");
      final int _cursorIndexOfCustomCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "customCalibration");
      final DKInfo_DB _result;
      // A row whose dkId matches is mapped by the same per-column steps as the other single-row
      // lookups.
      if (_cursor.moveToFirst()) {
        _result = new DKInfo_DB();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final byte[] _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getBlob(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpDkinfo;
        if (_cursor.isNull(_cursorIndexOfDkinfo)) {
          _tmpDkinfo = null;
        } else {
          _tmpDkinfo = _cursor.getString(_cursorIndexOfDkinfo);
        }
        _result.setDkinfo(_tmpDkinfo);
        final String _tmpUserMKey;
        if (_cursor.isNull(_cursorIndexOfUserMKey)) {
          _tmpUserMKey = null;
        } else {
          _tmpUserMKey = _cursor.getString(_cursorIndexOfUserMKey);
        }
        _result.setUserMKey(_tmpUserMKey);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpBleCalibration;
        if (_cursor.isNull(_cursorIndexOfBleCalibration)) {
          _tmpBleCalibration = null;
        } else {
          _tmpBleCalibration = _cursor.getString(_cursorIndexOfBleCalibration);
        }
        _result.setBleCalibration(_tmpBleCalibration);
        final int _tmpCalibrationTag;
        _tmpCalibrationTag = _cursor.getInt(_cursorIndexOfCalibrationTag);
        _result.setCalibrationTag(_tmpCalibrationTag);
        final String _tmpCustomCalibration;
        if (_cursor.isNull(_cursorIndexOfCustomCalibration)) {
          _tmpCustomCalibration = null;
        } else {
          _tmpCustomCalibration = _cursor.getString(_cursorIndexOfCustomCalibration);
        }
        _result.setCustomCalibration(_tmpCustomCalibration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads column 0 because the query selects only status. The result is the first matching row's
  // value, or 0 when no row matches.
  @Override
  public int getstatusByDkId(final byte[] dkId) {
    final String _sql = "SELECT status FROM DKInfo_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing row and a stored status of 0 both return 0 here.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null both when no row matches and when the row's userMKey is NULL. Callers that must
  // tell these apart can use getdkInfoByDkId, which returns null only for a missing row.
  @Override
  public String getUserMKeyByDkId(final byte[] dkId) {
    final String _sql = "SELECT userMKey FROM DKInfo_DB WHERE dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindBlob(_argIndex, dkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column selected, userMKey.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty list: every column here is a String, a byte[] or an int, and each is bound and read
  // directly with no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
