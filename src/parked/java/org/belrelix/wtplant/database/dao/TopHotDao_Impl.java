/*
 * Implements TopHotDao over the TopHots table through the database object passed to the
 * constructor. Rows are written by an INSERT OR REPLACE statement whose eight placeholders are
 * filled from a TopHot, and all rows are cleared by a single DELETE statement. Two queries read
 * rows back and are returned as LiveData. Each read maps cursor columns into new TopHot objects,
 * converting the type column between FilterType and int with the shared FilterTypeConverter.
 * insertAll and deleteAll each open and close their own transaction within the same call.
 */
package org.belrelix.wtplant.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import g2.k_2;
import g2.r_2;
import g2.t_2;
import g2.x_2;

import i2.b_2;
import i2.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import l2.e_2;

import org.belrelix.wtplant.database.converters.FilterTypeConverter;
import org.belrelix.wtplant.database.model.FilterType;
import org.belrelix.wtplant.database.model.TopHot;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopHotDao_Impl extends TopHotDao {
  // The database handle shared by every statement, transaction and query in this class.
  private final r_2 __db;

  private final k_2<TopHot> __insertionAdapterOfTopHot;

  // Used in both directions: FilterType to int when binding an insert, and int to FilterType when
  // reading a row.
  private final FilterTypeConverter __filterTypeConverter = new FilterTypeConverter();

  // Created once in the constructor; deleteAll acquires this statement and releases it around each
  // use.
  private final x_2 __preparedStmtOfDeleteAll;

  public TopHotDao_Impl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopHot = new k_2<TopHot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a TopHot with id 0 is inserted without an
        // explicit id, while id 7 is written as 7. OR REPLACE makes a row that conflicts on a
        // unique key overwrite the existing row.
        return "INSERT OR REPLACE INTO `TopHots` (`id`,`serverId`,`type`,`name`,`commonName`,`ref`,`ref2`,`imageSmall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the INSERT's column order: id, serverId, type, name,
      // commonName, ref, ref2, imageSmall. Each nullable string field takes the h0 branch when it
      // is null and goes through m with its value otherwise; id and type always go through I.
      @Override
      public void bind(e_2 stmt, TopHot value) {
        stmt.I(1, value.getId());
        if (value.getServerId() == null) {
          stmt.h0(2);
        } else {
          stmt.m(2, value.getServerId());
        }
        // type gets no null check here; the converter's int result is bound directly.
        stmt.I(3, __filterTypeConverter.fromFilterType(value.getType()));
        if (value.getName() == null) {
          stmt.h0(4);
        } else {
          stmt.m(4, value.getName());
        }
        if (value.getCommonName() == null) {
          stmt.h0(5);
        } else {
          stmt.m(5, value.getCommonName());
        }
        if (value.getRef() == null) {
          stmt.h0(6);
        } else {
          stmt.m(6, value.getRef());
        }
        if (value.getRef2() == null) {
          stmt.h0(7);
        } else {
          stmt.m(7, value.getRef2());
        }
        if (value.getImageSmall() == null) {
          stmt.h0(8);
        } else {
          stmt.m(8, value.getImageSmall());
        }
      }
    };
    // The delete follows the same pattern as the insert, but its SQL is fixed and has no
    // placeholders.
    this.__preparedStmtOfDeleteAll = new x_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TopHots";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Long[] insertAll(final List<TopHot> filterList) {
    // The check runs before the transaction opens. The insert runs between begin and end, so
    // setTransactionSuccessful is reached only when the insert returns without throwing, and
    // endTransaction runs in the finally either way.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfTopHot.insertAndReturnIdsArrayBox(filterList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally only
    // after endTransaction, so it is handed back whether or not the delete throws.
    final e_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.r();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TopHot>> loadAll() {
    final String _sql = "SELECT * FROM TopHots";
    // The query has no arguments, so the statement is created with 0 bind slots; the TopHots table
    // name is passed alongside the callable below.
    final t_2 _statement = t_2.a(_sql, 0);
    return __db.getInvalidationTracker().b(new String[]{"TopHots"}, false, new Callable<List<TopHot>>() {
      @Override
      public List<TopHot> call() throws Exception {
        // The cursor is opened on each call and closed in the finally, even when mapping a row
        // throws.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the row loop, and the loop then
          // reads by index.
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfServerId = b_2.b(_cursor, "serverId");
          final int _cursorIndexOfType = b_2.b(_cursor, "type");
          final int _cursorIndexOfName = b_2.b(_cursor, "name");
          final int _cursorIndexOfCommonName = b_2.b(_cursor, "commonName");
          final int _cursorIndexOfRef = b_2.b(_cursor, "ref");
          final int _cursorIndexOfRef2 = b_2.b(_cursor, "ref2");
          final int _cursorIndexOfImageSmall = b_2.b(_cursor, "imageSmall");
          // The initial capacity is the cursor's row count; an empty table gives an empty list,
          // not null.
          final List<TopHot> _result = new ArrayList<TopHot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopHot _item;
            final long _tmpId;
            // id and type are read without a null check. The string columns test isNull first, so
            // SQL NULL becomes a Java null.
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
            _item = new TopHot(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpCommonName,_tmpRef,_tmpRef2,_tmpImageSmall);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each call() and is released only when this callable is finalized,
      // so repeated calls reuse the same query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<TopHot> loadById(final long id) {
    // The long argument is compared against the serverId column, not against id.
    final String _sql = "SELECT * FROM TopHots WHERE serverId = ?";
    final t_2 _statement = t_2.a(_sql, 1);
    int _argIndex = 1;
    // The single placeholder, index 1, receives id before the query is wrapped.
    _statement.I(_argIndex, id);
    return __db.getInvalidationTracker().b(new String[]{"TopHots"}, false, new Callable<TopHot>() {
      @Override
      public TopHot call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.b(_cursor, "id");
          final int _cursorIndexOfServerId = b_2.b(_cursor, "serverId");
          final int _cursorIndexOfType = b_2.b(_cursor, "type");
          final int _cursorIndexOfName = b_2.b(_cursor, "name");
          final int _cursorIndexOfCommonName = b_2.b(_cursor, "commonName");
          final int _cursorIndexOfRef = b_2.b(_cursor, "ref");
          final int _cursorIndexOfRef2 = b_2.b(_cursor, "ref2");
          final int _cursorIndexOfImageSmall = b_2.b(_cursor, "imageSmall");
          final TopHot _result;
          // Only the first row is mapped: further matches are ignored, and no match returns null.
          if(_cursor.moveToFirst()) {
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
            _result = new TopHot(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpCommonName,_tmpRef,_tmpRef2,_tmpImageSmall);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
