/*
 * Stores and reads BadFeedItem rows in the BadFeedItems table through Room. Inserts bind an item
 * to five columns and return its row id, updates match rows by id, getAll rebuilds items column by
 * column, and deleteAll clears the table. Each write runs in its own transaction using statements
 * prepared once in the constructor. Each DAO operation first asserts that no suspending
 * transaction is active on the database.
 */
package org.belrelix.wtplant.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.belrelix.wtplant.database.model.BadFeedItem;

public final class BadFeedItemDao_Impl extends BadFeedItemDao {
  private final RoomDatabase __db;

  /**
   * Binds in column order id, objectInfoId, serverId, url, reported. The update adapter uses the
   * same order plus a sixth slot for the WHERE id.
   */
  private final EntityInsertionAdapter<BadFeedItem> __insertionAdapterOfBadFeedItem;

  private final EntityDeletionOrUpdateAdapter<BadFeedItem> __updateAdapterOfBadFeedItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BadFeedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadFeedItem = new EntityInsertionAdapter<BadFeedItem>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL in place of an id of 0, so the database chooses the key; any other id
        // is written as given. OR REPLACE replaces a row that clashes with a constraint instead of
        // failing.
        return "INSERT OR REPLACE INTO `BadFeedItems` (`id`,`objectInfoId`,`serverId`,`url`,`reported`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BadFeedItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getObjectInfoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectInfoId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so reported is stored as 1 or 0.
        _tmp = value.getReported() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfBadFeedItem = new EntityDeletionOrUpdateAdapter<BadFeedItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BadFeedItems` SET `id` = ?,`objectInfoId` = ?,`serverId` = ?,`url` = ?,`reported` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BadFeedItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getObjectInfoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectInfoId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final int _tmp;
        _tmp = value.getReported() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Slot 6 is the WHERE key, so the row holding the item's id is overwritten; if no row has
        // that id, nothing changes.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BadFeedItems";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction, so it is returned for
    // reuse even when the delete throws. In that case setTransactionSuccessful is skipped and the
    // delete rolls back.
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
  public List<BadFeedItem> getAll() {
    final String _sql = "SELECT * FROM BadFeedItems";
    // 0 is the number of bind arguments. The pooled query object is released in finally together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjectInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectInfoId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      // An empty table yields an empty list, never null.
      final List<BadFeedItem> _result = new ArrayList<BadFeedItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BadFeedItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpObjectInfoId;
        if (_cursor.isNull(_cursorIndexOfObjectInfoId)) {
          _tmpObjectInfoId = null;
        } else {
          _tmpObjectInfoId = _cursor.getString(_cursorIndexOfObjectInfoId);
        }
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        // Any nonzero stored value reads back as true, e.g. 2 gives true.
        _tmpReported = _tmp != 0;
        _item = new BadFeedItem(_tmpId,_tmpObjectInfoId,_tmpServerId,_tmpUrl,_tmpReported);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(BadFeedItem cacheItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfBadFeedItem.insertAndReturnId(cacheItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BadFeedItem cacheItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is dropped, so updating an id that is not in the
      // table raises no error.
      __updateAdapterOfBadFeedItem.handle(cacheItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
