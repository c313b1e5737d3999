/*
 * Implements AutoDiagnoseAccessDao with SQLite statements run through performSuspending on the
 * shared RoomDatabase. The insert adapter is built once in init and reused for every write. Each
 * read prepares its statement, steps it, maps the single column and closes the statement in
 * finally, so a failing read still releases it.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.AutoDiagnoseAccessDb

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class AutoDiagnoseAccessDao_Impl(
  __db: RoomDatabase,
) : AutoDiagnoseAccessDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfAutoDiagnoseAccessDb: EntityInsertAdapter<AutoDiagnoseAccessDb>
  init {
    this.__db = __db
    this.__insertAdapterOfAutoDiagnoseAccessDb = object : EntityInsertAdapter<AutoDiagnoseAccessDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `AutoDiagnoseAccessDb` (`trackingId`,`autoDiagnoseShowed`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AutoDiagnoseAccessDb) {
        statement.bindText(1, entity.trackingId)
        // SQLite has no boolean type, so the flag is bound as 1 or 0; placeholders 1 and 2 take
        // trackingId and the flag in that order.
        val _tmp: Int = if (entity.autoDiagnoseShowed) 1 else 0
        statement.bindLong(2, _tmp.toLong())
      }
    }
  }

  /**
   * Runs as a writable call inside a transaction (read-only false, transaction true).
   */
  public override suspend fun autoDiagnoseShowed(autoDiagnoseAccess: AutoDiagnoseAccessDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAutoDiagnoseAccessDb.insert(_connection, autoDiagnoseAccess)
  }

  public override suspend fun diagnosingCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM AutoDiagnoseAccessDb"
    // Read-only and outside a transaction; COUNT(*) always yields one row, so the 0 branch covers
    // only a statement that returns none.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun isAutoDiagnoseShowed(trackingId: String): Boolean {
    val _sql: String = "SELECT autoDiagnoseShowed FROM AutoDiagnoseAccessDb WHERE trackingId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, trackingId)
        val _result: Boolean
        // A trackingId with no row yields false, the same as a stored 0; any nonzero value reads
        // as true.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because both columns are stored as plain text and integer without a TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
