/*
 * Carries out the banner DAO on a RoomDatabase, and every call runs its work on a SQLiteConnection
 * from performSuspending. The two reads get a read-only connection with no transaction, and the
 * insert gets a writable one inside a transaction. The insert binds a banner through one adapter
 * built in init. Both reads turn result rows into HtmlBannerDb with the same mapper, which finds
 * columns by name. getByType passes performSuspending a StringDaoCall object instead of a lambda
 * and casts the untyped result back to HtmlBannerDb?.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.HtmlBannerDb

@Suppress("UNCHECKED_CAST")
class HtmlBannersDao_Impl(
  __db: RoomDatabase,
) : HtmlBannersDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfHtmlBannerDb: EntityInsertAdapter<HtmlBannerDb>
  init {
    this.__db = __db
    this.__insertAdapterOfHtmlBannerDb = object : EntityInsertAdapter<HtmlBannerDb>() {
      // An id of 0 becomes NULL, so SQLite picks the id of a new banner row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `HtmlBannerDb` (`id`,`type`,`url`) VALUES (nullif(?, 0),?,?)"

      // Indexes 1 to 3 follow the column order written in the INSERT text, so changing one means
      // changing the other.
      protected override fun bind(statement: SQLiteStatement, entity: HtmlBannerDb) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.url)
      }
    }
  }

  /**
   * With OR REPLACE, a banner whose key matches a stored row deletes that row and takes its place,
   * so this insert also serves as an update.
   */
  public override suspend fun insert(banner: HtmlBannerDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHtmlBannerDb.insert(_connection, banner)
  }

  public override suspend fun getAll(): List<HtmlBannerDb> {
    val _sql: String = "SELECT * FROM HtmlBannerDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when reading a row throws.
      try {
        val _result: MutableList<HtmlBannerDb> = mutableListOf()
        // step() moves to the next row and returns false once none remain, so an empty table gives
        // an empty list, never null.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_HtmlBannerDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With LIMIT 1 and no ORDER BY, if several rows share a type, SQLite decides which one comes
   * back; if no row has the type, the result is null.
   */
  public override suspend fun getByType(type: String): HtmlBannerDb? =
      performSuspending(__db, true, false, StringDaoCall(type, 4)) as HtmlBannerDb?

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getByType (StringDaoCall kind 4).
     */
    @JvmStatic
    public fun stringCall(type: String, _connection: SQLiteConnection): HtmlBannerDb? {
      val _sql: String = "SELECT * FROM HtmlBannerDb WHERE type = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, type)
        return if (_stmt.step()) __entityStatementConverter_HtmlBannerDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }

    private fun __entityStatementConverter_HtmlBannerDb(statement: SQLiteStatement): HtmlBannerDb {
      // Looking columns up by name lets SELECT * list them in any order, and a missing column
      // throws instead of giving a wrong value.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(statement, "type")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(statement, "url")
      return HtmlBannerDb(
        id = statement.getLong(_columnIndexOfId),
        type = statement.getText(_columnIndexOfType),
        url = statement.getText(_columnIndexOfUrl),
      )
    }
  }
}
