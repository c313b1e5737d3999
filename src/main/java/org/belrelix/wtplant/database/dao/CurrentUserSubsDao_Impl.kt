/*
 * Implements CurrentUserSubsDao over Room for the UserSubscription table, keyed by a text id.
 * Writes go through performSuspending inside a transaction. upsertAll hands the whole list to a
 * paired insert/update adapter. deleteByIds builds an IN clause sized to the id list and then
 * binds each id in order. Reads map every row into UserSubscriptionDb, once for the suspending
 * call and again on each table change for the Flow, and each one prepares, steps and closes its
 * statement inside a try/finally.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.UserSubscriptionDb

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CurrentUserSubsDao_Impl(
  private val __db: RoomDatabase,
) : CurrentUserSubsDao() {
  /**
   * Built once in init; its insert has no conflict clause, so an existing id makes the insert fail
   * and the adapter applies the update statement instead.
   */
  private val __upsertAdapterOfUserSubscriptionDb: EntityUpsertAdapter<UserSubscriptionDb>

  init {
    __upsertAdapterOfUserSubscriptionDb = EntityUpsertAdapter<UserSubscriptionDb>(object : EntityInsertAdapter<UserSubscriptionDb>()
        {
      // Unlike the CurrentUser insert there is no nullif here: id is text and is bound exactly as
      // given.
      override fun createQuery(): String =
          "INSERT INTO `UserSubscription` (`id`,`userId`,`productId`,`currentPeriodEnd`,`provider`,`status`) VALUES (?,?,?,?,?,?)"

      // Positions are id 1, userId 2, productId 3, currentPeriodEnd 4, provider 5 and status 6;
      // only provider and status may be NULL, and the other four are bound without a null check.
      override fun bind(statement: SQLiteStatement, entity: UserSubscriptionDb) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindText(3, entity.productId)
        statement.bindLong(4, entity.currentPeriodEnd)
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProvider)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStatus)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserSubscriptionDb>() {
      // Rewrites all six columns of the row whose id matches.
      override fun createQuery(): String =
          "UPDATE `UserSubscription` SET `id` = ?,`userId` = ?,`productId` = ?,`currentPeriodEnd` = ?,`provider` = ?,`status` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: UserSubscriptionDb) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindText(3, entity.productId)
        statement.bindLong(4, entity.currentPeriodEnd)
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpProvider)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStatus)
        }
        // Position 7 is the WHERE key and gets the same id as position 1, so an update never moves
        // the row to another key.
        statement.bindText(7, entity.id)
      }
    })
  }

  /**
   * Read-only and outside a transaction; returns an empty list when the table has no rows.
   */
  override suspend fun getUserSubs(): List<UserSubscriptionDb> = performSuspending(this.__db, true, false)
      { connection -> getUserSubsOnConnection(connection) }

  /**
   * Re-queries the whole table and emits a fresh list each time Room sees UserSubscription
   * written; false means the read runs outside a transaction.
   */
  override fun getUserSubsFlow(): Flow<List<UserSubscriptionDb>> = createFlow(this.__db, false,
      arrayOf("UserSubscription")) { connection -> getUserSubsFlowOnConnection(connection) }

  override suspend fun deleteByIds(ids: List<String>) {
    // The IN list is built on each call; for example, three ids give DELETE FROM UserSubscription
    // WHERE id IN (?,?,?).
    val builder = StringBuilder("DELETE FROM UserSubscription WHERE id IN (")
    val size: Int = ids.size
    appendPlaceholders(builder, size)
    builder.append(")")
    val _sql: String = builder.toString()
    // The SQL is fixed before the performSuspending call and handed to ListArgDaoCall; its placeholder count
    // must equal ids.size.
    performSuspending(this.__db, false, true, ListArgDaoCall(_sql, ids, 2))
  }

  /**
   * Runs as one transaction (read-only false, transaction true), so the upserts for all items
   * commit together.
   */
  public override suspend fun upsertAll(subs: List<UserSubscriptionDb>) {
    return performSuspending(this.__db, false, true) { connection ->
      upsertAllOnConnection(__upsertAdapterOfUserSubscriptionDb, subs, connection)
    }
  }

  public companion object {
    /**
     * Empty because every field is Long or String, so no type converter is involved.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun getUserSubsOnConnection(connection: SQLiteConnection): List<UserSubscriptionDb> {
      val _sql: String = "SELECT * FROM UserSubscription"
      return connection.getUserSubsStatement(_sql)
    }

    private fun getUserSubsFlowOnConnection(connection: SQLiteConnection): List<UserSubscriptionDb> {
      val _sql: String = "SELECT * FROM UserSubscription"
      return connection.getUserSubsFlowStatement(_sql)
    }

    @JvmStatic
    fun stringListCall(_sql: String, ids: List<String>, connection: SQLiteConnection): Any {
      return connection.deleteByIdsStatement(_sql, ids)
    }

    private fun upsertAllOnConnection(
      __upsertAdapterOfUserSubscriptionDb: EntityUpsertAdapter<UserSubscriptionDb>,
      subs: List<UserSubscriptionDb>,
      connection: SQLiteConnection,
    ) {
      // The whole list goes to the adapter in one call, inside the single performSuspending block opened by
      // upsertAll.
      __upsertAdapterOfUserSubscriptionDb.upsert(connection, subs)
    }

    /**
     * Resolves all six column positions by name before the first step, so a renamed column throws
     * here instead of the wrong data being mapped.
     */
    private fun SQLiteConnection.getUserSubsStatement(sql: String): List<UserSubscriptionDb> {
      val stmt: SQLiteStatement = prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(stmt, "productId")
        val _columnIndexOfCurrentPeriodEnd: Int = getColumnIndexOrThrow(stmt, "currentPeriodEnd")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(stmt, "provider")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
        val _result: MutableList<UserSubscriptionDb> = mutableListOf<UserSubscriptionDb>()
        // Each step moves to the next row until it returns false; a table with no rows leaves the
        // list empty.
        while (stmt.step()) {
          val _item: UserSubscriptionDb
          val _tmpId: String
          // id, userId, productId and currentPeriodEnd are read without an isNull check, matching
          // the non-null fields of UserSubscriptionDb.
          _tmpId = stmt.getText(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = stmt.getLong(_columnIndexOfUserId)
          val _tmpProductId: String
          _tmpProductId = stmt.getText(_columnIndexOfProductId)
          val _tmpCurrentPeriodEnd: Long
          _tmpCurrentPeriodEnd = stmt.getLong(_columnIndexOfCurrentPeriodEnd)
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.getText(_columnIndexOfProvider)
          }
          val _tmpStatus: String?
          if (stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = stmt.getText(_columnIndexOfStatus)
          }
          _item = UserSubscriptionDb(_tmpId,_tmpUserId,_tmpProductId,_tmpCurrentPeriodEnd,_tmpProvider,_tmpStatus)
          _result.add(_item)
        }
        return _result
      } finally {
        stmt.close()
      }
    }

    /**
     * Same mapping as getUserSubsStatement; createFlow calls it again for every emission, so each
     * emission is a newly built list.
     */
    private fun SQLiteConnection.getUserSubsFlowStatement(sql: String): List<UserSubscriptionDb> {
      val stmt: SQLiteStatement = prepare(sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(stmt, "productId")
        val _columnIndexOfCurrentPeriodEnd: Int = getColumnIndexOrThrow(stmt, "currentPeriodEnd")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(stmt, "provider")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(stmt, "status")
        val _result: MutableList<UserSubscriptionDb> = mutableListOf<UserSubscriptionDb>()
        while (stmt.step()) {
          val _item: UserSubscriptionDb
          val _tmpId: String
          _tmpId = stmt.getText(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = stmt.getLong(_columnIndexOfUserId)
          val _tmpProductId: String
          _tmpProductId = stmt.getText(_columnIndexOfProductId)
          val _tmpCurrentPeriodEnd: Long
          _tmpCurrentPeriodEnd = stmt.getLong(_columnIndexOfCurrentPeriodEnd)
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.getText(_columnIndexOfProvider)
          }
          val _tmpStatus: String?
          if (stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = stmt.getText(_columnIndexOfStatus)
          }
          _item = UserSubscriptionDb(_tmpId,_tmpUserId,_tmpProductId,_tmpCurrentPeriodEnd,_tmpProvider,_tmpStatus)
          _result.add(_item)
        }
        return _result
      } finally {
        stmt.close()
      }
    }

    private fun SQLiteConnection.deleteByIdsStatement(`_$sql`: String, ids: List<String>) {
      val _sql: String = `_$sql`
      val stmt: SQLiteStatement = prepare(_sql)
      try {
        // SQLite parameters start at 1, so ids are bound in list order; for example, ["a","b"]
        // binds "a" at 1 and "b" at 2.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; every bound index exists only when the SQL has exactly
        // ids.size placeholders.
        stmt.step()
      } finally {
        // Closing in finally releases the statement even if a bind or the step throws.
        stmt.close()
      }
    }
  }
}
