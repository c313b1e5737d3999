/*
 * Backs the notification DAO with Room. allNotificationsFlow wraps its query in createFlow, which
 * runs it again whenever the UserNotificationDb table changes. The other calls go through
 * performSuspending, with reads on a read-only connection and writes inside a transaction. Insert
 * and update each use an adapter built once in init, and both bind the same five columns in the
 * same order, storing isDeleted as 1 or 0. Both readers share __readList, so one mapping decides
 * how rows come back. insert, update and removeNotificationByIds pass call objects instead of
 * lambdas, and their bodies are in the companion.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.UserNotificationDb
import org.belrelix.wtplant.database.model.UserNotificationTypeDb

/**
 * The notification type is stored as its value string, the same text getNotificationsByType
 * receives.
 */
@Suppress("UNCHECKED_CAST")
class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserNotificationDb: EntityInsertAdapter<UserNotificationDb>

  private val __updateAdapterOfUserNotificationDb: EntityDeleteOrUpdateAdapter<UserNotificationDb>
  init {
    this.__db = __db
    this.__insertAdapterOfUserNotificationDb = object : EntityInsertAdapter<UserNotificationDb>() {
      // With OR ABORT and nullif, an id of 0 lets SQLite pick the id, while a nonzero id that is
      // already present makes the insert fail.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `UserNotificationDb` (`id`,`updateDate`,`type`,`isDeleted`,`contentData`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.updateDate)
        statement.bindText(3, __UserNotificationTypeDb_enumToString(entity.type))
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpContentData: String? = entity.contentData
        if (_tmpContentData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContentData)
        }
      }
    }
    this.__updateAdapterOfUserNotificationDb = object : EntityDeleteOrUpdateAdapter<UserNotificationDb>() {
      // The id is set to itself and also used in the WHERE clause (parameters 1 and 6), so an
      // update never moves a row to a different id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `UserNotificationDb` SET `id` = ?,`updateDate` = ?,`type` = ?,`isDeleted` = ?,`contentData` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserNotificationDb) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.updateDate)
        statement.bindText(3, __UserNotificationTypeDb_enumToString(entity.type))
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpContentData: String? = entity.contentData
        if (_tmpContentData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpContentData)
        }
        statement.bindLong(6, entity.id.toLong())
      }
    }
  }

  public override fun allNotificationsFlow(): Flow<List<UserNotificationDb>> {
    val _sql: String = "SELECT * FROM UserNotificationDb"
    // false means the query does not run inside a transaction. The table array names what the flow
    // watches, so changes to other tables trigger no new emission.
    return createFlow(__db, false, arrayOf("UserNotificationDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A new statement is prepared and closed for each emission, and the mapper reads every row
        // in one pass.
        __readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getNotificationsByType(type: String): List<UserNotificationDb> {
    val _sql: String = "SELECT * FROM UserNotificationDb WHERE type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        __readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insert(notification: UserNotificationDb) {
    // Runs as a write inside a transaction, and the untyped result is discarded.
    performSuspending(__db, false, true, NotificationDaoEntityCall(this, notification, 0))
  }

  public override suspend fun update(notification: UserNotificationDb) {
    performSuspending(__db, false, true, NotificationDaoEntityCall(this, notification, 1))
  }

  public override suspend fun updateDeletedMark(id: Int, isDeleted: Boolean) {
    val _sql: String = "UPDATE UserNotificationDb SET isDeleted = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = if (isDeleted) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        // isDeleted is bound as 1 or 0, the same encoding the adapters use, so __readList reads it
        // back as a boolean.
        _stmt.bindLong(2, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun removeNotificationByIds(ids: List<Int>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM UserNotificationDb WHERE id IN (")
    // The SQL gets one placeholder per id, so [4, 9] ends in "IN (?,?)". It is built before the
    // call so that stringListCall binds against the matching count.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true, ListArgDaoCall(_sql, ids, 5))
  }

  public override suspend fun removeNotificationsOlderThan(timestamp: Long) {
    val _sql: String = "DELETE FROM UserNotificationDb WHERE updateDate < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, timestamp)
        // step() runs the DELETE once, and the number of removed rows is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __readList(_stmt: SQLiteStatement): List<UserNotificationDb> {
    // The column indexes are found once before the loop and reused for every row.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
    val _columnIndexOfContentData: Int = getColumnIndexOrThrow(_stmt, "contentData")
    val _result: MutableList<UserNotificationDb> = mutableListOf()
    while (_stmt.step()) {
      // The model's id is an Int, so toInt() keeps the low 32 bits of the stored value. For
      // isDeleted, any nonzero stored value reads as true.
      _result.add(
        UserNotificationDb(
          id = _stmt.getLong(_columnIndexOfId).toInt(),
          updateDate = _stmt.getLong(_columnIndexOfUpdateDate),
          type = UserNotificationTypeDb.fromString(_stmt.getText(_columnIndexOfType)),
          isDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
          contentData = if (_stmt.isNull(_columnIndexOfContentData)) null else _stmt.getText(_columnIndexOfContentData),
        )
      )
    }
    return _result
  }

  private fun __UserNotificationTypeDb_enumToString(_value: UserNotificationTypeDb): String = _value.value

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of insert (NotificationDaoEntityCall kind 0).
     */
    @JvmStatic
    public fun notificationCallFirst(dao: NotificationDao_Impl, notification: UserNotificationDb, _connection: SQLiteConnection): Any {
      // A failed insert, such as one with an existing nonzero id, throws out of this call, and
      // then nothing is written.
      dao.__insertAdapterOfUserNotificationDb.insert(_connection, notification)
      return Unit
    }

    /**
     * Body of update (NotificationDaoEntityCall kind 1); a row with another id is left alone.
     */
    @JvmStatic
    public fun notificationCallSecond(dao: NotificationDao_Impl, notification: UserNotificationDb, _connection: SQLiteConnection): Any {
      // handle runs the UPDATE for the notification's id, and matching zero rows is not an error.
      dao.__updateAdapterOfUserNotificationDb.handle(_connection, notification)
      return Unit
    }

    /**
     * Body of removeNotificationByIds (ListArgDaoCall kind 5): one id per placeholder.
     */
    @JvmStatic
    public fun stringListCall(_sql: String, ids: List<Int>, _connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // step() runs one DELETE covering all bound ids.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }
  }
}
