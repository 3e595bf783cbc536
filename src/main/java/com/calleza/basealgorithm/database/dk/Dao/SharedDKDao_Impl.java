/*
 * Maps DkInfoListEntity objects to and from SQLite rows for a RoomDatabase. The constructor builds
 * an insert adapter, delete-by-id and update-by-id adapters, and a reusable delete-all statement.
 * Each write method runs one of them inside a transaction that commits only if no exception
 * escapes, so a batch lands whole or not at all. Both readers bind one argument, run a SELECT,
 * resolve every column index by name and copy each row field by field into a new entity. One
 * PermissionTypeConverter turns the permission list into a single text column on write and back
 * into a list on read.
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

import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;
import com.calleza.basealgorithm.database.dk.Entity.PermissionTypeConverter;
import com.calleza.basealgorithm.util.HexUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SharedDKDao_Impl implements SharedDKDao {
  // Every adapter, statement and query here runs against this database, and its transaction calls
  // bracket each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DkInfoListEntity> __insertionAdapterOfDkInfoListEntity;

  private final EntityDeletionOrUpdateAdapter<DkInfoListEntity> __deletionAdapterOfDkInfoListEntity;

  private final EntityDeletionOrUpdateAdapter<DkInfoListEntity> __updateAdapterOfDkInfoListEntity;

  // Compiled once and handed out by acquire/release, so the delete-all SQL is not prepared again
  // on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSharedDK;

  // Shared by the insert and update binders and by both readers; its output string is what lands
  // in the permissionList column.
  private final PermissionTypeConverter __permissionTypeConverter = new PermissionTypeConverter();

  public SharedDKDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Slot order in bind must match the column list in createQuery: slot 1 is id, slots 2 to 9 are
    // the eight nullable text fields, 10 to 14 are the int fields and 15 is the converted
    // permission list.
    this.__insertionAdapterOfDkInfoListEntity = new EntityInsertionAdapter<DkInfoListEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif binds an id of 0 as NULL, which lets SQLite assign the key when id is the integer
        // primary key. OR ABORT makes a constraint conflict throw, and that undoes the whole
        // insertSharedDk batch.
        return "INSERT OR ABORT INTO `DkInfoListEntity` (`id`,`dkId`,`vin`,`mobileId`,`userId`,`phoneNumber`,`startTime`,`endTime`,`requestTime`,`keyType`,`times`,`isDownLoaded`,`status`,`changeStatus`,`permissionList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DkInfoListEntity value) {
        // Bound as-is; the nullif in the SQL, not this line, decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable text field gets an explicit NULL bind when its getter returns null, so the
        // stored column is SQL NULL.
        if (value.getDkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDkId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getMobileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        if (value.getRequestTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestTime());
        }
        // The five int fields have no null case and are widened to long, filling slots 10 to 14 in
        // this order.
        stmt.bindLong(10, value.getKeyType());
        stmt.bindLong(11, value.getTimes());
        stmt.bindLong(12, value.getIsDownLoaded());
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getChangeStatus());
        final String _tmp;
        // The converter's string, not the list itself, is stored; a null result is written as SQL
        // NULL.
        _tmp = __permissionTypeConverter.someObjectListToString(value.getPermissionList());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
      }
    };
    // Delete matches on id alone and ignores every other field of the passed entity, so an entity
    // whose id matches no row removes nothing and raises no error.
    this.__deletionAdapterOfDkInfoListEntity = new EntityDeletionOrUpdateAdapter<DkInfoListEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DkInfoListEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DkInfoListEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDkInfoListEntity = new EntityDeletionOrUpdateAdapter<DkInfoListEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Slot 16 repeats the id for the WHERE clause: an entity with id 7 binds 7 in slots 1 and
        // 16, so the row keeps its key. OR ABORT makes a constraint conflict throw rather than
        // skip the row.
        return "UPDATE OR ABORT `DkInfoListEntity` SET `id` = ?,`dkId` = ?,`vin` = ?,`mobileId` = ?,`userId` = ?,`phoneNumber` = ?,`startTime` = ?,`endTime` = ?,`requestTime` = ?,`keyType` = ?,`times` = ?,`isDownLoaded` = ?,`status` = ?,`changeStatus` = ?,`permissionList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DkInfoListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDkId());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getMobileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndTime());
        }
        if (value.getRequestTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestTime());
        }
        stmt.bindLong(10, value.getKeyType());
        stmt.bindLong(11, value.getTimes());
        stmt.bindLong(12, value.getIsDownLoaded());
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getChangeStatus());
        final String _tmp;
        _tmp = __permissionTypeConverter.someObjectListToString(value.getPermissionList());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        // This must equal the slot 1 value for the row to be found; an id with no matching row
        // updates nothing and raises no error.
        stmt.bindLong(16, value.getId());
      }
    };
    // The statement has no parameters, so nothing is bound before it executes.
    this.__preparedStmtOfDeleteAllSharedDK = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DkInfoListEntity";
        return _query;
      }
    };
  }

  // Empty because the only converter here is built directly in a field, so the database has none
  // to supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSharedDk(final DkInfoListEntity... sharedDK) {
    // Room check, made first in every method here, that throws if this blocking call runs inside a
    // suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All entities share one transaction. If the second of two entities hits a constraint, insert
    // throws, setTransactionSuccessful is skipped, and endTransaction rolls back the first as
    // well.
    try {
      __insertionAdapterOfDkInfoListEntity.insert(sharedDK);
      // Reached only when the insert returns normally, so the finally below commits or rolls back
      // to match.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDk(final DkInfoListEntity... sharedDK) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and returns the affected-row count, which
      // is dropped here, so callers cannot tell how many rows went.
      __deletionAdapterOfDkInfoListEntity.handleMultiple(sharedDK);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDk(final DkInfoListEntity... sharedDK) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch rule as delete: all updates commit together, and one rejected update rolls back
      // the rest.
      __updateAdapterOfDkInfoListEntity.handleMultiple(sharedDK);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSharedDK() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // goes back even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSharedDK.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes the rows of every user, unlike getSharedDK, which filters by userId.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSharedDK.release(_stmt);
    }
  }

  @Override
  public List<DkInfoListEntity> getSharedDK(final String userId) {
    // SQL equality never matches NULL, so a null userId, bound as NULL below, yields an empty list
    // rather than the rows whose userId is null.
    final String _sql = "SELECT * FROM DkInfoListEntity where userId=?";
    // Pooled query object with one argument slot; it must be released after the cursor is
    // finished, which the final finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag requests no copied cursor, and the null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so a column missing from the table
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfIsDownLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoaded");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChangeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "changeStatus");
      final int _cursorIndexOfPermissionList = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionList");
      // Presized to the row count; when nothing matches, the method returns this empty list rather
      // than null.
      final List<DkInfoListEntity> _result = new ArrayList<DkInfoListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DkInfoListEntity _item;
        _item = new DkInfoListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDkId;
        // Each text column is tested with isNull first, so a stored NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getString(_cursorIndexOfDkId);
        }
        _item.setDkId(_tmpDkId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _item.setVin(_tmpVin);
        final String _tmpMobileId;
        if (_cursor.isNull(_cursorIndexOfMobileId)) {
          _tmpMobileId = null;
        } else {
          _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        }
        _item.setMobileId(_tmpMobileId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _item.setEndTime(_tmpEndTime);
        final String _tmpRequestTime;
        if (_cursor.isNull(_cursorIndexOfRequestTime)) {
          _tmpRequestTime = null;
        } else {
          _tmpRequestTime = _cursor.getString(_cursorIndexOfRequestTime);
        }
        _item.setRequestTime(_tmpRequestTime);
        final int _tmpKeyType;
        // Int columns are read directly, with no null check.
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _item.setKeyType(_tmpKeyType);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _item.setTimes(_tmpTimes);
        final int _tmpIsDownLoaded;
        _tmpIsDownLoaded = _cursor.getInt(_cursorIndexOfIsDownLoaded);
        _item.setIsDownLoaded(_tmpIsDownLoaded);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpChangeStatus;
        _tmpChangeStatus = _cursor.getInt(_cursorIndexOfChangeStatus);
        _item.setChangeStatus(_tmpChangeStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissionList);
        }
        // The stored text goes back through the converter, so the entity's list is whatever the
        // converter rebuilds from that text, or from null.
        _item.setPermissionList(__permissionTypeConverter.stringTOSomeObjectList(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the pooled statement; both steps run even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DkInfoListEntity getSharedDKByDkId(final byte[] dkId) {
    // Matching uses plain text equality, so the hex string built below must equal the stored dkId
    // character for character.
    final String _sql = "SELECT * FROM DkInfoListEntity where dkId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dkId binds NULL, and since SQL equality never matches NULL, the method then returns
    // null.
    if (dkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The column holds the key id as the server's upper-case hex text.
      _statement.bindString(_argIndex, HexUtil.BytesToHexStr(dkId));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDkId = CursorUtil.getColumnIndexOrThrow(_cursor, "dkId");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfIsDownLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownLoaded");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfChangeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "changeStatus");
      final int _cursorIndexOfPermissionList = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionList");
      final DkInfoListEntity _result;
      // Only the first matching row is read. With no ORDER BY, which of several rows sharing a
      // dkId comes back is not fixed, and no match gives null.
      if (_cursor.moveToFirst()) {
        _result = new DkInfoListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDkId;
        if (_cursor.isNull(_cursorIndexOfDkId)) {
          _tmpDkId = null;
        } else {
          _tmpDkId = _cursor.getString(_cursorIndexOfDkId);
        }
        _result.setDkId(_tmpDkId);
        final String _tmpVin;
        if (_cursor.isNull(_cursorIndexOfVin)) {
          _tmpVin = null;
        } else {
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
        }
        _result.setVin(_tmpVin);
        final String _tmpMobileId;
        if (_cursor.isNull(_cursorIndexOfMobileId)) {
          _tmpMobileId = null;
        } else {
          _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        }
        _result.setMobileId(_tmpMobileId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        _result.setEndTime(_tmpEndTime);
        final String _tmpRequestTime;
        if (_cursor.isNull(_cursorIndexOfRequestTime)) {
          _tmpRequestTime = null;
        } else {
          _tmpRequestTime = _cursor.getString(_cursorIndexOfRequestTime);
        }
        _result.setRequestTime(_tmpRequestTime);
        final int _tmpKeyType;
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _result.setKeyType(_tmpKeyType);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        _result.setTimes(_tmpTimes);
        final int _tmpIsDownLoaded;
        _tmpIsDownLoaded = _cursor.getInt(_cursorIndexOfIsDownLoaded);
        _result.setIsDownLoaded(_tmpIsDownLoaded);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpChangeStatus;
        _tmpChangeStatus = _cursor.getInt(_cursorIndexOfChangeStatus);
        _result.setChangeStatus(_tmpChangeStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPermissionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPermissionList);
        }
        // Same permission conversion as in getSharedDK.
        _result.setPermissionList(__permissionTypeConverter.stringTOSomeObjectList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
