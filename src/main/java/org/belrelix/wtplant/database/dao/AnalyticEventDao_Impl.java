/*
 * Stores and reads two kinds of analytics records, user events and user properties, in a
 * `RoomDatabase`, converting each row to and from its model object. Writes either go through
 * insertion/update adapters that bind an entity's fields in column order, or through pooled shared
 * statements; each write runs inside its own transaction on the shared database handle. Reads bind
 * their arguments to a pooled `RoomSQLiteQuery`, find columns by name, build one model object per
 * row, and close the cursor and release the query in `finally`. Type values are stored as integers
 * through one shared converter in both directions. `allNotSentUserEvents` is the only suspending
 * method; all the others block the calling thread.
 */
package org.belrelix.wtplant.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import org.belrelix.wtplant.database.converters.AnalyticTypesConverter;
import org.belrelix.wtplant.database.model.AnalyticUserEventDb;
import org.belrelix.wtplant.database.model.AnalyticUserPropertyDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticEventDao_Impl extends AnalyticEventDao {
  // Shared database handle; every adapter, shared statement, query and transaction in this class
  // runs against it.
  private final RoomDatabase __db;

  // Builds the event INSERT and binds an event's fields into it; used by `insertUserEvent`.
  private final EntityInsertionAdapter<AnalyticUserEventDb> __insertionAdapterOfAnalyticUserEventDb;

  private final EntityInsertionAdapter<AnalyticUserPropertyDb> __insertionAdapterOfAnalyticUserPropertyDb;

  // Builds the event UPDATE and binds an event's fields into it; used by `updateUserEvent`, which
  // matches rows by id.
  private final EntityDeletionOrUpdateAdapter<AnalyticUserEventDb> __updateAdapterOfAnalyticUserEventDb;

  private final EntityDeletionOrUpdateAdapter<AnalyticUserPropertyDb> __updateAdapterOfAnalyticUserPropertyDb;

  // Each shared statement is compiled once and handed out by `acquire()`; every caller must
  // `release()` it in `finally` so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSentStateForUserEvents;

  private final SharedSQLiteStatement __preparedStmtOfClearUserEvents;

  private final SharedSQLiteStatement __preparedStmtOfRemovePropertyByType;

  private final SharedSQLiteStatement __preparedStmtOfClearUserProperties;

  // Single converter instance used by every bind and every cursor read, so a type encoded on write
  // decodes the same way on read.
  private final AnalyticTypesConverter __analyticTypesConverter = new AnalyticTypesConverter();

  public AnalyticEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticUserEventDb = new EntityInsertionAdapter<AnalyticUserEventDb>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` writes NULL when the bound id is 0 and the id itself otherwise (id 0 →
        // NULL, id 7 → 7). `OR REPLACE` replaces a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `AnalyticUserEventDb` (`id`,`eventType`,`updateTimeMillis`,`payloadData`,`isSent`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticUserEventDb value) {
        // Parameter positions 1–5 must follow the column order in the INSERT text above;
        // reordering one without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // The event type is stored as the integer the converter returns; the read methods turn it
        // back with `toUserEventType`.
        stmt.bindLong(2, __analyticTypesConverter.fromUserEventType(value.getEventType()));
        stmt.bindLong(3, value.getUpdateTimeMillis());
        // `bindString` does not accept null, so a missing payload is bound as SQL NULL instead;
        // the readers map NULL back to a null payload.
        if (value.getPayloadData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayloadData());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfAnalyticUserPropertyDb = new EntityInsertionAdapter<AnalyticUserPropertyDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AnalyticUserPropertyDb` (`id`,`eventType`,`updateTimeMillis`,`payloadData`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticUserPropertyDb value) {
        stmt.bindLong(1, value.getId());
        // Properties use the property-type mapping of the converter, not the event-type one, even
        // though the column is also named `eventType`.
        stmt.bindLong(2, __analyticTypesConverter.fromUserPropertyType(value.getEventType()));
        stmt.bindLong(3, value.getUpdateTimeMillis());
        if (value.getPayloadData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayloadData());
        }
      }
    };
    this.__updateAdapterOfAnalyticUserEventDb = new EntityDeletionOrUpdateAdapter<AnalyticUserEventDb>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint conflict fail the statement; if no row has the given id,
        // nothing changes.
        return "UPDATE OR ABORT `AnalyticUserEventDb` SET `id` = ?,`eventType` = ?,`updateTimeMillis` = ?,`payloadData` = ?,`isSent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticUserEventDb value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __analyticTypesConverter.fromUserEventType(value.getEventType()));
        stmt.bindLong(3, value.getUpdateTimeMillis());
        if (value.getPayloadData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayloadData());
        }
        final int _tmp;
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Parameter 6 repeats the id for the WHERE clause, so the row is found by the id it
        // already holds.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfAnalyticUserPropertyDb = new EntityDeletionOrUpdateAdapter<AnalyticUserPropertyDb>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AnalyticUserPropertyDb` SET `id` = ?,`eventType` = ?,`updateTimeMillis` = ?,`payloadData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticUserPropertyDb value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __analyticTypesConverter.fromUserPropertyType(value.getEventType()));
        stmt.bindLong(3, value.getUpdateTimeMillis());
        if (value.getPayloadData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayloadData());
        }
        // Parameter 5 fills the WHERE clause with the same id that parameter 1 writes.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSentStateForUserEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every event row gets the same flag.
        final String _query = "UPDATE AnalyticUserEventDb SET isSent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AnalyticUserEventDb";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePropertyByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The caller must pass the integer type code as stored, not the type object; the value is
        // compared directly with the column.
        final String _query = "DELETE FROM AnalyticUserPropertyDb WHERE eventType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserProperties = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AnalyticUserPropertyDb";
        return _query;
      }
    };
  }

  // Returns an empty list because the converter this class needs is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object allNotSentUserEvents(final Continuation<? super List<AnalyticUserEventDb>> $completion) {
    // Returns only unsent events, oldest first: unsent rows at times 300, 100 and 200 come back
    // ordered 100, 200, 300.
    final String _sql = "SELECT * FROM AnalyticUserEventDb WHERE isSent IS 0 ORDER BY updateTimeMillis ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The `false` argument means the query is not wrapped in a transaction. The result goes to
    // `$completion`, and the `Object` return carries either the list or a suspension marker to the
    // Kotlin caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnalyticUserEventDb>>() {
      @Override
      public List<AnalyticUserEventDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, not position, so the column order of `SELECT *` does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
          final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadData");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
          // The list is sized from the cursor's row count, and an empty table gives an empty list,
          // not null.
          final List<AnalyticUserEventDb> _result = new ArrayList<AnalyticUserEventDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnalyticUserEventDb _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final AnalyticUserEventDb.Type _tmpEventType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEventType);
            // Turns the stored integer back into a type through the same converter used when
            // binding.
            _tmpEventType = __analyticTypesConverter.toUserEventType(_tmp);
            final long _tmpUpdateTimeMillis;
            _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
            final String _tmpPayloadData;
            if (_cursor.isNull(_cursorIndexOfPayloadData)) {
              _tmpPayloadData = null;
            } else {
              _tmpPayloadData = _cursor.getString(_cursorIndexOfPayloadData);
            }
            final boolean _tmpIsSent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
            // Any nonzero stored value reads as sent, which matches the 1/0 written by the
            // adapters and by `updateSentStateForUserEvents`.
            _tmpIsSent = _tmp_1 != 0;
            _item = new AnalyticUserEventDb(_tmpId,_tmpEventType,_tmpUpdateTimeMillis,_tmpPayloadData,_tmpIsSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even if
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<AnalyticUserPropertyDb> allUserPropertiesAfter(final long updateTime) {
    // The bound is strict and the results are newest first: for `updateTime` 100 and rows at 100,
    // 150 and 200, the result is 200, 150.
    final String _sql = "SELECT * FROM AnalyticUserPropertyDb WHERE updateTimeMillis > ? ORDER BY updateTimeMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updateTime);
    // Throws if called on a thread that holds a suspending transaction, because this blocking
    // query could not join that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadData");
      // Property rows carry no sent flag, so only four columns are read.
      final List<AnalyticUserPropertyDb> _result = new ArrayList<AnalyticUserPropertyDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticUserPropertyDb _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final AnalyticUserPropertyDb.Type _tmpEventType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __analyticTypesConverter.toUserPropertyType(_tmp);
        final long _tmpUpdateTimeMillis;
        _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
        final String _tmpPayloadData;
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _tmpPayloadData = null;
        } else {
          _tmpPayloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        _item = new AnalyticUserPropertyDb(_tmpId,_tmpEventType,_tmpUpdateTimeMillis,_tmpPayloadData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearUserEvents() {
    // `clearUserEvents` deletes every event row; the shared statement is acquired before the
    // transaction and released only after it ends.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; without this call `endTransaction` rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserEvents.release(_stmt);
    }
  }

  @Override
  public void clearUserProperties() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserProperties.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserProperties.release(_stmt);
    }
  }

  @Override
  public AnalyticUserEventDb findUserEvent(final int eventType, final long updateTimeMillis) {
    // Exact match on both the type code and the timestamp; if several rows match, only the first
    // row the cursor returns is mapped.
    final String _sql = "SELECT * FROM AnalyticUserEventDb WHERE eventType = ? AND updateTimeMillis = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, updateTimeMillis);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadData");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final AnalyticUserEventDb _result;
      // An empty result leaves `moveToFirst` false, so the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final AnalyticUserEventDb.Type _tmpEventType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __analyticTypesConverter.toUserEventType(_tmp);
        final long _tmpUpdateTimeMillis;
        _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
        final String _tmpPayloadData;
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _tmpPayloadData = null;
        } else {
          _tmpPayloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        final boolean _tmpIsSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp_1 != 0;
        _result = new AnalyticUserEventDb(_tmpId,_tmpEventType,_tmpUpdateTimeMillis,_tmpPayloadData,_tmpIsSent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnalyticUserEventDb> getEventsCreatedBetweenDates(final int eventType, final long fromTimeMillis,
      final long toTimeMillis) {
    // Both bounds are inclusive: from 100 to 200 keeps rows at 100 and 200. If `fromTimeMillis` is
    // greater than `toTimeMillis`, no row matches. There is no ORDER BY, so row order is not
    // fixed.
    final String _sql = "SELECT * FROM AnalyticUserEventDb WHERE eventType = ? AND updateTimeMillis >= ? AND updateTimeMillis <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromTimeMillis);
    _argIndex = 3;
    _statement.bindLong(_argIndex, toTimeMillis);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadData");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final List<AnalyticUserEventDb> _result = new ArrayList<AnalyticUserEventDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticUserEventDb _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final AnalyticUserEventDb.Type _tmpEventType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __analyticTypesConverter.toUserEventType(_tmp);
        final long _tmpUpdateTimeMillis;
        _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
        final String _tmpPayloadData;
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _tmpPayloadData = null;
        } else {
          _tmpPayloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        final boolean _tmpIsSent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp_1 != 0;
        _item = new AnalyticUserEventDb(_tmpId,_tmpEventType,_tmpUpdateTimeMillis,_tmpPayloadData,_tmpIsSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AnalyticUserPropertyDb getPropertyByType(final int eventType) {
    // Sorting descending with `LIMIT 1` returns only the latest row of that type, or null when
    // none exists.
    final String _sql = "SELECT * FROM AnalyticUserPropertyDb WHERE eventType = ? ORDER BY updateTimeMillis DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfUpdateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMillis");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadData");
      final AnalyticUserPropertyDb _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final AnalyticUserPropertyDb.Type _tmpEventType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __analyticTypesConverter.toUserPropertyType(_tmp);
        final long _tmpUpdateTimeMillis;
        _tmpUpdateTimeMillis = _cursor.getLong(_cursorIndexOfUpdateTimeMillis);
        final String _tmpPayloadData;
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _tmpPayloadData = null;
        } else {
          _tmpPayloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        _result = new AnalyticUserPropertyDb(_tmpId,_tmpEventType,_tmpUpdateTimeMillis,_tmpPayloadData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking insert; an id of 0 lets the database pick one, and an existing id replaces that row.
  @Override
  public void insertUserEvent(final AnalyticUserEventDb item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the item and runs the INSERT OR REPLACE inside the transaction opened
      // just above.
      __insertionAdapterOfAnalyticUserEventDb.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserProperty(final AnalyticUserPropertyDb item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this insert throws, `setTransactionSuccessful` is skipped, and `endTransaction` rolls
      // the insert back.
      __insertionAdapterOfAnalyticUserPropertyDb.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removePropertyByType(final int eventType) {
    __db.assertNotSuspendingTransaction();
    // The type code is bound before the transaction starts; if it matches no rows, the delete
    // affects nothing and does not fail.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePropertyByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, eventType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so its binding does not leak to the
      // next caller.
      __preparedStmtOfRemovePropertyByType.release(_stmt);
    }
  }

  @Override
  public void updateSentStateForUserEvents(final boolean isSent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentStateForUserEvents.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Writes the flag as 1/0, the same encoding the readers decode with `!= 0`. Calling this with
    // false makes every event show up again in `allNotSentUserEvents`.
    _tmp = isSent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSentStateForUserEvents.release(_stmt);
    }
  }

  @Override
  public void updateUserEvent(final AnalyticUserEventDb item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the item and runs the UPDATE keyed by its id; an id with no matching row
      // changes nothing.
      __updateAdapterOfAnalyticUserEventDb.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserProperty(final AnalyticUserPropertyDb item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern for properties: the update runs and commits only if `handle` does not throw.
      __updateAdapterOfAnalyticUserPropertyDb.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
