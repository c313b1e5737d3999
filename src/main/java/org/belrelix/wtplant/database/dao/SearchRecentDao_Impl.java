/*
 * Stores and reads recent searches in the SearchRecents table through Room, mapping each
 * SearchRecent to eight columns. Its FilterType goes through a FilterTypeConverter to a number on
 * write and back on read. getAll and loadAll share the same row-to-object mapping. Inserts and
 * deletes each run in their own transaction with statements prepared in the constructor. getAll
 * reads once and unordered, while loadAll returns LiveData that requeries whenever the table
 * changes and lists the highest id first.
 */
package org.belrelix.wtplant.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.belrelix.wtplant.database.converters.FilterTypeConverter;
import org.belrelix.wtplant.database.model.FilterType;
import org.belrelix.wtplant.database.model.SearchRecent;

public final class SearchRecentDao_Impl extends SearchRecentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRecent> __insertionAdapterOfSearchRecent;

  /**
   * One converter instance serves the insert binding and both read paths, so writing and reading a
   * type always use the same mapping.
   */
  private final FilterTypeConverter __filterTypeConverter = new FilterTypeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByServerId;

  public SearchRecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRecent = new EntityInsertionAdapter<SearchRecent>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif so the database picks the key. OR REPLACE
        // overwrites a row that clashes with a constraint instead of failing.
        return "INSERT OR REPLACE INTO `SearchRecents` (`id`,`serverId`,`type`,`name`,`commonName`,`ref`,`ref2`,`imageSmall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecent value) {
        stmt.bindLong(1, value.getId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        // type has no null branch, unlike the text columns; the converter's result is bound as a
        // long.
        stmt.bindLong(3, __filterTypeConverter.fromFilterType(value.getType()));
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCommonName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommonName());
        }
        if (value.getRef() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRef());
        }
        if (value.getRef2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRef2());
        }
        if (value.getImageSmall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageSmall());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchRecents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single slot is filled by deleteByServerId on each call before execution.
        final String _query = "DELETE FROM SearchRecents WHERE serverId = ?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because the FilterTypeConverter is created directly as a field rather than
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released after endTransaction in finally, so the shared statement is returned even if the
    // delete throws.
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
  public void deleteByServerId(String serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServerId.acquire();
    // With a null serverId the clause becomes serverId = NULL, which SQL never treats as true. So
    // no rows are deleted, including rows whose serverId is NULL.
    if (serverId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, serverId);
    }
    // The argument is bound before the transaction starts; the transaction wraps only the
    // execution.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByServerId.release(_stmt);
    }
  }

  @Override
  public List<SearchRecent> getAll() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them; loadAll is the ordered
    // variant.
    final String _sql = "SELECT * FROM SearchRecents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query, so the column order of SELECT * is
      // irrelevant and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "commonName");
      final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfRef2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ref2");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
      final List<SearchRecent> _result = new ArrayList<SearchRecent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchRecent _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final FilterType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // The stored integer goes back through the same converter that produced it on insert, so
        // both converter directions must stay in step.
        _tmpType = __filterTypeConverter.toFilterType(_tmp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCommonName;
        if (_cursor.isNull(_cursorIndexOfCommonName)) {
          _tmpCommonName = null;
        } else {
          _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
        }
        final String _tmpRef;
        if (_cursor.isNull(_cursorIndexOfRef)) {
          _tmpRef = null;
        } else {
          _tmpRef = _cursor.getString(_cursorIndexOfRef);
        }
        final String _tmpRef2;
        if (_cursor.isNull(_cursorIndexOfRef2)) {
          _tmpRef2 = null;
        } else {
          _tmpRef2 = _cursor.getString(_cursorIndexOfRef2);
        }
        final String _tmpImageSmall;
        if (_cursor.isNull(_cursorIndexOfImageSmall)) {
          _tmpImageSmall = null;
        } else {
          _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
        }
        // The constructor arguments follow the column order used by the insert binding.
        _item = new SearchRecent(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpCommonName,_tmpRef,_tmpRef2,_tmpImageSmall);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(SearchRecent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. An exception skips setTransactionSuccessful, so endTransaction
      // rolls the insert back.
      final long _result = __insertionAdapterOfSearchRecent.insertAndReturnId(recent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SearchRecent>> loadAll() {
    // Sorting on id descending puts the highest id first; getAll returns the same rows unsorted.
    final String _sql = "SELECT * FROM SearchRecents ORDER BY id DESC";
    // Acquired once and reused by every rerun of call below, so it is not released after a single
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only SearchRecents, and false means call runs outside a transaction.
    // While the LiveData is observed and that table is invalidated, call runs again and the
    // observers receive a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SearchRecents"}, false, new Callable<List<SearchRecent>>() {
      @Override
      public List<SearchRecent> call() {
        // Each rerun opens and closes its own cursor. Unlike getAll, this path makes no
        // suspending-transaction assertion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "commonName");
          final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
          final int _cursorIndexOfRef2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ref2");
          final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
          final List<SearchRecent> _result = new ArrayList<SearchRecent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRecent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final FilterType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __filterTypeConverter.toFilterType(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCommonName;
            if (_cursor.isNull(_cursorIndexOfCommonName)) {
              _tmpCommonName = null;
            } else {
              _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
            }
            final String _tmpRef;
            if (_cursor.isNull(_cursorIndexOfRef)) {
              _tmpRef = null;
            } else {
              _tmpRef = _cursor.getString(_cursorIndexOfRef);
            }
            final String _tmpRef2;
            if (_cursor.isNull(_cursorIndexOfRef2)) {
              _tmpRef2 = null;
            } else {
              _tmpRef2 = _cursor.getString(_cursorIndexOfRef2);
            }
            final String _tmpImageSmall;
            if (_cursor.isNull(_cursorIndexOfImageSmall)) {
              _tmpImageSmall = null;
            } else {
              _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
            }
            _item = new SearchRecent(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpCommonName,_tmpRef,_tmpRef2,_tmpImageSmall);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized, because the LiveData
      // may call it again at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
