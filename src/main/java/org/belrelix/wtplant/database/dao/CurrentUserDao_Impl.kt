/*
 * Implements CurrentUserDao over Room for a CurrentUser table. One upsert adapter pairs an insert
 * statement with an update statement, so a write can fall back from the first to the second. The
 * suspending methods run their work on a borrowed connection through performSuspending.
 * currentUserUpdates uses createFlow to re-run the single-row read whenever the table changes.
 * Each statement is prepared, stepped and closed in a finally block inside companion helpers, so
 * the instance holds only the database and the adapter.
 */
package org.belrelix.wtplant.database.dao

import android.database.SQLException
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.CurrentUserDb

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CurrentUserDao_Impl(
  private val __db: RoomDatabase,
) : CurrentUserDao() {
  /**
   * Built once in init and reused by every upsert call; it carries both the insert and the update
   * statement for CurrentUserDb.
   */
  private val __upsertAdapterOfCurrentUserDb: EntityUpsertAdapter<CurrentUserDb>

  init {
    // Insert half of the upsert: the statement has no conflict clause, so a row whose key already
    // exists makes it throw, and that exception is what sends the adapter to the update half.
    __upsertAdapterOfCurrentUserDb = EntityUpsertAdapter<CurrentUserDb>(object : EntityInsertAdapter<CurrentUserDb>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is never inserted
      // with the literal key 0.
      override fun createQuery(): String =
          "INSERT INTO `CurrentUser` (`id`,`displayName`,`email`,`provider`,`avatarUri`) VALUES (nullif(?, 0),?,?,?,?)"

      // Parameter positions follow the column list: id 1, displayName 2, email 3, provider 4,
      // avatarUri 5; each nullable string is bound as NULL rather than as text when it is absent.
      override fun bind(statement: SQLiteStatement, entity: CurrentUserDb) {
        statement.bindLong(1, entity.id)
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDisplayName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEmail)
        }
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProvider)
        }
        val _tmpAvatarUri: String? = entity.avatarUri
        if (_tmpAvatarUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAvatarUri)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<CurrentUserDb>() {
      // Update half: it rewrites every column of the row matched by id.
      override fun createQuery(): String =
          "UPDATE `CurrentUser` SET `id` = ?,`displayName` = ?,`email` = ?,`provider` = ?,`avatarUri` = ? WHERE `id` = ?"

      // id is bound twice, at 1 for the SET value and at 6 for the WHERE key, so the row keeps its
      // id; for example, id 7 binds 7 to both positions.
      override fun bind(statement: SQLiteStatement, entity: CurrentUserDb) {
        statement.bindLong(1, entity.id)
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDisplayName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEmail)
        }
        val _tmpProvider: String? = entity.provider
        if (_tmpProvider == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProvider)
        }
        val _tmpAvatarUri: String? = entity.avatarUri
        if (_tmpAvatarUri == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAvatarUri)
        }
        statement.bindLong(6, entity.id)
      }
    })
  }

  override suspend fun upsert(user: CurrentUserDb) {
    // Arguments false, true mean not read-only and wrapped in a transaction, so the insert attempt
    // and any fallback update commit together.
    return performSuspending(this.__db, false, true) { connection ->
      upsertOnConnection(__upsertAdapterOfCurrentUserDb, user, connection)
    }
  }

  override suspend fun getCurrentUser(): CurrentUserDb? {
    // Read-only and outside a transaction; resolves to null when the table has no row.
    return performSuspending(this.__db, true, false) { connection -> getCurrentUserOnConnection(connection) }
  }

  override suspend fun delete() {
    // Removes every row, not just one user, because the DELETE has no WHERE clause.
    return performSuspending(this.__db, false, true) { connection -> deleteOnConnection(connection) }
  }

  /**
   * The false means the read is not run in a transaction; Room re-runs the single-row read and
   * emits its result each time the CurrentUser table is written, which includes null after delete.
   */
  override fun currentUserUpdates(): Flow<CurrentUserDb?> = createFlow(this.__db, false,
      arrayOf("CurrentUser")) { connection -> currentUserUpdatesOnConnection(connection) }

  public companion object {
    /**
     * Empty because every column maps to Long or String without a type converter.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    private fun deleteOnConnection(connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM CurrentUser"
      connection.deleteStatement(_sql)
    }

    private fun upsertOnConnection(
      __upsertAdapterOfCurrentUserDb: EntityUpsertAdapter<CurrentUserDb>,
      user: CurrentUserDb,
      connection: SQLiteConnection,
    ) {
      // Insert first; if that fails, the adapter checks the exception and the row is updated instead
      __upsertAdapterOfCurrentUserDb.upsert(connection, user)
    }

    private fun getCurrentUserOnConnection(connection: SQLiteConnection): CurrentUserDb? {
      // LIMIT 1 with no ORDER BY: if the table ever held several rows, this query does not fix
      // which one comes back.
      val _sql: String = "SELECT * FROM CurrentUser LIMIT 1"
      return connection.readCurrentUserStatement(_sql)
    }

    private fun currentUserUpdatesOnConnection(connection: SQLiteConnection): CurrentUserDb? {
      val _sql: String = "SELECT * FROM CurrentUser LIMIT 1"
      return connection.readCurrentUserStatement(_sql)
    }

    private fun SQLiteConnection.deleteStatement(sql: String) {
      val stmt: SQLiteStatement = prepare(sql)
      try {
        stmt.step()
      } finally {
        stmt.close()
      }
    }

    private fun SQLiteConnection.readCurrentUserStatement(sql: String): CurrentUserDb? {
      val stmt: SQLiteStatement = prepare(sql)
      try {
        // Column positions are looked up by name before stepping, so a missing column throws here
        // instead of the code reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(stmt, "displayName")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(stmt, "email")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(stmt, "provider")
        val _columnIndexOfAvatarUri: Int = getColumnIndexOrThrow(stmt, "avatarUri")
        val _result: CurrentUserDb?
        if (stmt.step()) {
          val _tmpId: Long
          _tmpId = stmt.getLong(_columnIndexOfId)
          val _tmpDisplayName: String?
          if (stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpEmail: String?
          if (stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = stmt.getText(_columnIndexOfEmail)
          }
          val _tmpProvider: String?
          if (stmt.isNull(_columnIndexOfProvider)) {
            _tmpProvider = null
          } else {
            _tmpProvider = stmt.getText(_columnIndexOfProvider)
          }
          val _tmpAvatarUri: String?
          if (stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null
          } else {
            _tmpAvatarUri = stmt.getText(_columnIndexOfAvatarUri)
          }
          _result = CurrentUserDb(_tmpId,_tmpDisplayName,_tmpEmail,_tmpProvider,_tmpAvatarUri)
        } else {
          _result = null
        }
        return _result
      } finally {
        stmt.close()
      }
    }
  }
}
