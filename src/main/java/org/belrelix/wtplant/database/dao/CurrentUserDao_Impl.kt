package org.belrelix.wtplant.database.dao

import android.database.SQLException
import androidx.room.d_2
import androidx.room.e_2
import androidx.room.f_2
import androidx.room.r0_2
import androidx.room.w0_2
import k7.a_2
import k7.c_2
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.CurrentUserDb

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CurrentUserDao_Impl(
  private val __db: r0_2,
) : CurrentUserDao() {
  /**
   * Holds the INSERT and UPDATE statements that upsert uses.
   */
  private val __upsertAdapterOfCurrentUserDb: f_2<CurrentUserDb>

  init {
    __upsertAdapterOfCurrentUserDb = f_2<CurrentUserDb>(object : e_2<CurrentUserDb>() {
      // nullif binds an id of 0 as NULL, so 0 means no id was chosen; the UPDATE below has no
      // nullif and matches id 0 as written.
      override fun createQuery(): String =
          "INSERT INTO `CurrentUser` (`id`,`displayName`,`email`,`provider`,`avatarUri`) VALUES (nullif(?, 0),?,?,?,?)"

      override fun bind(statement: c_2, entity: CurrentUserDb) {
        // Parameter indexes are 1-based and must follow the column order written in createQuery.
        statement.a(1, entity.id)
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.e(2)
        } else {
          statement.m(2, _tmpDisplayName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.e(3)
        } else {
          statement.m(3, _tmpEmail)
        }
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.e(4)
        } else {
          statement.m(4, _tmpProvider)
        }
        val _tmpAvatarUri: String? = entity.avatarUri
        if (_tmpAvatarUri == null) {
          statement.e(5)
        } else {
          statement.m(5, _tmpAvatarUri)
        }
      }
    }, object : d_2<CurrentUserDb>() {
      // id is bound twice, in SET at slot 1 and in WHERE at slot 6, both from entity.id, so this
      // statement never moves a row to another id.
      override fun createQuery(): String =
          "UPDATE `CurrentUser` SET `id` = ?,`displayName` = ?,`email` = ?,`provider` = ?,`avatarUri` = ? WHERE `id` = ?"

      override fun bind(statement: c_2, entity: CurrentUserDb) {
        statement.a(1, entity.id)
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.e(2)
        } else {
          statement.m(2, _tmpDisplayName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.e(3)
        } else {
          statement.m(3, _tmpEmail)
        }
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.e(4)
        } else {
          statement.m(4, _tmpProvider)
        }
        val _tmpAvatarUri: String? = entity.avatarUri
        if (_tmpAvatarUri == null) {
          statement.e(5)
        } else {
          statement.m(5, _tmpAvatarUri)
        }
        // Slot 6 is the WHERE placeholder; without it the row to change is not picked by this
        // entity's id.
        statement.a(6, entity.id)
      }
    })
  }

  override suspend fun upsert(user: CurrentUserDb) {
    return w0_2.z(this.__db, false, true) { connection ->
      upsertOnConnection(__upsertAdapterOfCurrentUserDb, user, connection)
    }
  }

  override suspend fun getCurrentUser(): CurrentUserDb? {
    return w0_2.z(this.__db, true, false) { connection -> getCurrentUserOnConnection(connection) }
  }

  override suspend fun delete() {
    return w0_2.z(this.__db, false, true) { connection -> deleteOnConnection(connection) }
  }

  /**
   * This runs the same single-row read as getCurrentUser, for the CurrentUser table named in the
   * array.
   */
  override fun currentUserUpdates(): Flow = ho.b_2.f(this.__db, false,
      arrayOf("CurrentUser")) { connection -> currentUserUpdatesOnConnection(connection) }

  public companion object {
    public val requiredConverters: List<ti.d_2>
      get() = emptyList()

    private fun deleteOnConnection(connection: a_2) {
      // There is no WHERE clause, so every stored user row is removed.
      val _sql: String = "DELETE FROM CurrentUser"
      connection.deleteStatement(_sql)
    }

    private fun upsertOnConnection(
      __upsertAdapterOfCurrentUserDb: f_2<CurrentUserDb>,
      user: CurrentUserDb,
      connection: a_2,
    ) {
      // Insert first; if that fails, the adapter checks the exception and the row is updated instead
      try {
        __upsertAdapterOfCurrentUserDb.a.insert(connection, user)
      } catch (e: SQLException) {
        f_2.a(e)
        __upsertAdapterOfCurrentUserDb.b.handle(connection, user)
      }
    }

    private fun getCurrentUserOnConnection(connection: a_2): CurrentUserDb? {
      // There is no ORDER BY, so if the table holds several rows, which one LIMIT 1 returns is not
      // fixed; an empty table gives null.
      val _sql: String = "SELECT * FROM CurrentUser LIMIT 1"
      return connection.readCurrentUserStatement(_sql)
    }

    private fun currentUserUpdatesOnConnection(connection: a_2): CurrentUserDb? {
      val _sql: String = "SELECT * FROM CurrentUser LIMIT 1"
      return connection.readCurrentUserStatement(_sql)
    }

    private fun a_2.deleteStatement(sql: String) {
      val stmt: c_2 = A0(sql)
      try {
        stmt.y0()
      } finally {
        stmt.close()
      }
    }

    private fun a_2.readCurrentUserStatement(sql: String): CurrentUserDb? {
      val stmt: c_2 = A0(sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter here.
        val _columnIndexOfId: Int = com.bumptech.glide.e_2.C(stmt, "id")
        val _columnIndexOfDisplayName: Int = com.bumptech.glide.e_2.C(stmt, "displayName")
        val _columnIndexOfEmail: Int = com.bumptech.glide.e_2.C(stmt, "email")
        val _columnIndexOfProvider: Int = com.bumptech.glide.e_2.C(stmt, "provider")
        val _columnIndexOfAvatarUri: Int = com.bumptech.glide.e_2.C(stmt, "avatarUri")
        val _result: CurrentUserDb?
        if (stmt.y0()) {
          val _tmpId: Long
          // id is read with no null check, unlike the four text columns.
          _tmpId = stmt.getLong(_columnIndexOfId)
          val _tmpDisplayName: String?
          if (stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = stmt.h0(_columnIndexOfDisplayName)
          }
          val _tmpEmail: String?
          if (stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = stmt.h0(_columnIndexOfEmail)
          }
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.h0(_columnIndexOfProvider)
          }
          val _tmpAvatarUri: String?
          if (stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = stmt.h0(_columnIndexOfAvatarUri)
          }
          _result = CurrentUserDb(_tmpId,_tmpDisplayName,_tmpEmail,_tmpProvider,_tmpAvatarUri)
        } else {
          _result = null
        }
        return _result
      } finally {
        // The statement is closed in finally, so it is released even when a column read throws.
        stmt.close()
      }
    }
  }
}
