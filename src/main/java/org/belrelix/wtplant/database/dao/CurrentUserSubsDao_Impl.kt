package org.belrelix.wtplant.database.dao

import androidx.room.d_2
import androidx.room.e_2
import androidx.room.f_2
import androidx.room.r0_2
import androidx.room.w0_2
import k7.a_2
import k7.c_2
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.UserSubscriptionDb
import sql.QueryPlaceholders
import app.di.modules.KoinHelpers

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CurrentUserSubsDao_Impl(
  private val __db: r0_2,
) : CurrentUserSubsDao() {
  private val __upsertAdapterOfUserSubscriptionDb: f_2<UserSubscriptionDb>

  init {
    __upsertAdapterOfUserSubscriptionDb = f_2<UserSubscriptionDb>(object : e_2<UserSubscriptionDb>()
        {
      // The id is bound as given; unlike the CurrentUser insert there is no nullif, so every id is
      // stored as passed in.
      override fun createQuery(): String =
          "INSERT INTO `UserSubscription` (`id`,`userId`,`productId`,`currentPeriodEnd`,`provider`,`status`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: c_2, entity: UserSubscriptionDb) {
        // id, userId, productId and currentPeriodEnd bind with no null check; only provider and
        // status may be NULL.
        statement.m(1, entity.id)
        statement.a(2, entity.userId)
        statement.m(3, entity.productId)
        statement.a(4, entity.currentPeriodEnd)
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.e(5)
        } else {
          statement.m(5, _tmpProvider)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.e(6)
        } else {
          statement.m(6, _tmpStatus)
        }
      }
    }, object : d_2<UserSubscriptionDb>() {
      // id appears in both SET and WHERE, and both take entity.id, so this never moves a row to a
      // new id.
      override fun createQuery(): String =
          "UPDATE `UserSubscription` SET `id` = ?,`userId` = ?,`productId` = ?,`currentPeriodEnd` = ?,`provider` = ?,`status` = ? WHERE `id` = ?"

      override fun bind(statement: c_2, entity: UserSubscriptionDb) {
        statement.m(1, entity.id)
        statement.a(2, entity.userId)
        statement.m(3, entity.productId)
        statement.a(4, entity.currentPeriodEnd)
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.e(5)
        } else {
          statement.m(5, _tmpProvider)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.e(6)
        } else {
          statement.m(6, _tmpStatus)
        }
        // Slot 7 is the WHERE id; leaving it out would leave the placeholder unbound.
        statement.m(7, entity.id)
      }
    })
  }

  override suspend fun getUserSubs(): List<UserSubscriptionDb> = w0_2.z(this.__db, true, false)
      { connection -> getUserSubsOnConnection(connection) }

  /**
   * This reads the same full table as getUserSubs, for the UserSubscription table named in the
   * array.
   */
  override fun getUserSubsFlow(): Flow = ho.b_2.f(this.__db, false,
      arrayOf("UserSubscription")) { connection -> getUserSubsFlowOnConnection(connection) }

  override suspend fun deleteByIds(ids: List<String>) {
    // The IN list is built on each call because its length follows ids.size; for example, three
    // ids give IN (?,?,?).
    val builder = KoinHelpers.newBuilderWith("DELETE FROM UserSubscription WHERE id IN (")
    val size: Int = ids.size
    QueryPlaceholders.appendPlaceholders(size, builder)
    builder.append(")")
    val _sql: String = builder.toString()
    // The SQL is fixed before the w0_2.z call and captured by the lambda; its placeholder count
    // must equal ids.size.
    return w0_2.z(this.__db, false, true) { connection -> deleteByIdsOnConnection(_sql, ids, connection) }
  }

  public override suspend fun upsertAll(subs: List<UserSubscriptionDb>) {
    return w0_2.z(this.__db, false, true) { connection ->
      upsertAllOnConnection(__upsertAdapterOfUserSubscriptionDb, subs, connection)
    }
  }

  public companion object {
    public val requiredConverters: List<ti.d_2>
      get() = emptyList()

    private fun getUserSubsOnConnection(connection: a_2): List<UserSubscriptionDb> {
      val _sql: String = "SELECT * FROM UserSubscription"
      return connection.getUserSubsStatement(_sql)
    }

    private fun getUserSubsFlowOnConnection(connection: a_2): List<UserSubscriptionDb> {
      val _sql: String = "SELECT * FROM UserSubscription"
      return connection.getUserSubsFlowStatement(_sql)
    }

    private fun deleteByIdsOnConnection(_sql: String, ids: List<String>, connection: a_2) {
      return connection.deleteByIdsStatement(_sql, ids)
    }

    private fun upsertAllOnConnection(
      __upsertAdapterOfUserSubscriptionDb: f_2<UserSubscriptionDb>,
      subs: List<UserSubscriptionDb>,
      connection: a_2,
    ) {
      // The whole list goes to the adapter in one call, inside the single w0_2.z block opened by
      // upsertAll.
      __upsertAdapterOfUserSubscriptionDb.b(connection, subs)
    }

    private fun a_2.getUserSubsStatement(sql: String): List<UserSubscriptionDb> {
      val stmt: c_2 = A0(sql)
      try {
        val _columnIndexOfId: Int = com.bumptech.glide.e_2.C(stmt, "id")
        val _columnIndexOfUserId: Int = com.bumptech.glide.e_2.C(stmt, "userId")
        val _columnIndexOfProductId: Int = com.bumptech.glide.e_2.C(stmt, "productId")
        val _columnIndexOfCurrentPeriodEnd: Int = com.bumptech.glide.e_2.C(stmt, "currentPeriodEnd")
        val _columnIndexOfProvider: Int = com.bumptech.glide.e_2.C(stmt, "provider")
        val _columnIndexOfStatus: Int = com.bumptech.glide.e_2.C(stmt, "status")
        // When no rows exist the result is an empty list, never null.
        val _result: MutableList<UserSubscriptionDb> = mutableListOf<UserSubscriptionDb>()
        while (stmt.y0()) {
          val _item: UserSubscriptionDb
          val _tmpId: String
          // Non-null columns are read with no isNull check; provider and status are the only
          // columns that are checked.
          _tmpId = stmt.h0(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = stmt.getLong(_columnIndexOfUserId)
          val _tmpProductId: String
          _tmpProductId = stmt.h0(_columnIndexOfProductId)
          val _tmpCurrentPeriodEnd: Long
          _tmpCurrentPeriodEnd = stmt.getLong(_columnIndexOfCurrentPeriodEnd)
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.h0(_columnIndexOfProvider)
          }
          val _tmpStatus: String?
          if (stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = stmt.h0(_columnIndexOfStatus)
          }
          _item = UserSubscriptionDb(_tmpId,_tmpUserId,_tmpProductId,_tmpCurrentPeriodEnd,_tmpProvider,_tmpStatus)
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed in finally, even when a column read throws.
        stmt.close()
      }
    }

    /**
     * This uses the same mapping as getUserSubsStatement, so a column change must be made in both.
     */
    private fun a_2.getUserSubsFlowStatement(sql: String): List<UserSubscriptionDb> {
      val stmt: c_2 = A0(sql)
      try {
        val _columnIndexOfId: Int = com.bumptech.glide.e_2.C(stmt, "id")
        val _columnIndexOfUserId: Int = com.bumptech.glide.e_2.C(stmt, "userId")
        val _columnIndexOfProductId: Int = com.bumptech.glide.e_2.C(stmt, "productId")
        val _columnIndexOfCurrentPeriodEnd: Int = com.bumptech.glide.e_2.C(stmt, "currentPeriodEnd")
        val _columnIndexOfProvider: Int = com.bumptech.glide.e_2.C(stmt, "provider")
        val _columnIndexOfStatus: Int = com.bumptech.glide.e_2.C(stmt, "status")
        val _result: MutableList<UserSubscriptionDb> = mutableListOf<UserSubscriptionDb>()
        while (stmt.y0()) {
          val _item: UserSubscriptionDb
          val _tmpId: String
          _tmpId = stmt.h0(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = stmt.getLong(_columnIndexOfUserId)
          val _tmpProductId: String
          _tmpProductId = stmt.h0(_columnIndexOfProductId)
          val _tmpCurrentPeriodEnd: Long
          _tmpCurrentPeriodEnd = stmt.getLong(_columnIndexOfCurrentPeriodEnd)
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.h0(_columnIndexOfProvider)
          }
          val _tmpStatus: String?
          if (stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = stmt.h0(_columnIndexOfStatus)
          }
          _item = UserSubscriptionDb(_tmpId,_tmpUserId,_tmpProductId,_tmpCurrentPeriodEnd,_tmpProvider,_tmpStatus)
          _result.add(_item)
        }
        return _result
      } finally {
        stmt.close()
      }
    }

    private fun a_2.deleteByIdsStatement(`_$sql`: String, ids: List<String>) {
      val _sql: String = `_$sql`
      val stmt: c_2 = A0(_sql)
      try {
        // Parameters are 1-based; ids bind in list order, one for each placeholder built in
        // deleteByIds.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          stmt.m(_argIndex, _item)
          _argIndex++
        }
        // Runs the delete; no affected-row count is passed back to the caller.
        stmt.y0()
      } finally {
        stmt.close()
      }
    }
  }
}
