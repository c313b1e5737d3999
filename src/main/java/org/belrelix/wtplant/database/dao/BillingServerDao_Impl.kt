/*
 * Implements BillingServerDao by binding and reading SQLite statements through performSuspending
 * on the shared RoomDatabase. Writes use either the reusable insert adapter or a prepared DELETE
 * and run in a transaction, while the full read maps each row to a BillingServerDb by column name.
 * Every prepared statement is closed in finally, even when reading or stepping throws.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.billing_server.BillingServerDb

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class BillingServerDao_Impl(
  __db: RoomDatabase,
) : BillingServerDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfBillingServerDb: EntityInsertAdapter<BillingServerDb>
  init {
    this.__db = __db
    this.__insertAdapterOfBillingServerDb = object : EntityInsertAdapter<BillingServerDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BillingServerDb` (`sku`,`token`,`isSubscription`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BillingServerDb) {
        statement.bindText(1, entity.sku)
        statement.bindText(2, entity.token)
        // isSubscription is stored as 1 or 0; getAllData reverses this by treating any nonzero
        // value as true.
        val _tmp: Int = if (entity.isSubscription) 1 else 0
        statement.bindLong(3, _tmp.toLong())
      }
    }
  }

  public override suspend fun saveData(billingServerDb: BillingServerDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBillingServerDb.insert(_connection, billingServerDb)
  }

  public override suspend fun getAllData(): List<BillingServerDb> {
    val _sql: String = "SELECT * FROM BillingServerDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * gives no fixed column order, so positions are looked up by name; a missing
        // column throws before any row is read.
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfIsSubscription: Int = getColumnIndexOrThrow(_stmt, "isSubscription")
        val _result: MutableList<BillingServerDb> = mutableListOf()
        // Each step advances one row, and an empty table leaves the result as an empty list.
        while (_stmt.step()) {
          val _item: BillingServerDb
          val _tmpSku: String
          _tmpSku = _stmt.getText(_columnIndexOfSku)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpIsSubscription: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSubscription).toInt()
          _tmpIsSubscription = _tmp != 0
          _item = BillingServerDb(
            sku = _tmpSku,
            token = _tmpToken,
            isSubscription = _tmpIsSubscription,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearData(): Unit {
    val _sql: String = "DELETE FROM BillingServerDb"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE; it returns no rows, so the step's result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because sku and token are text and the flag is an integer, so no TypeConverter is
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
