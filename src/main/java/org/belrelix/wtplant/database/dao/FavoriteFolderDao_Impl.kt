/*
 * Room's implementation of FavoriteFolderDao, mapping FavoriteFolderDb to and from table rows.
 * Both inserts share one adapter that binds an entity into an INSERT OR REPLACE statement. Both
 * reads map rows back through __entityStatementConverter_FavoriteFolderDb. Writes run in a write
 * transaction, and reads run read-only without one.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.FavoriteFolderDb
import org.belrelix.wtplant.database.model.FavoriteFolderType

/**
 * The folder type is stored as its int value; a null type is stored as NULL.
 */
class FavoriteFolderDao_Impl(
  __db: RoomDatabase,
) : FavoriteFolderDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoriteFolderDb: EntityInsertAdapter<FavoriteFolderDb>
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteFolderDb = object : EntityInsertAdapter<FavoriteFolderDb>() {
      // nullif turns an id of 0 into NULL, so a new folder with id 0 reaches the table as NULL and
      // is not stored as 0; OR REPLACE deletes any row whose key clashes before it inserts.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FavoriteFolderDb` (`id`,`favoriteId`,`type`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteFolderDb) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.favoriteId)
        val _tmpType: FavoriteFolderType? = entity.type
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          // Example: a type whose value is 3 is stored as the integer 3, and the read side maps 3
          // back to that same entry.
          statement.bindLong(3, _tmpType.value.toLong())
        }
      }
    }
  }

  /**
   * The two flags are read-only false and in-transaction true, so the single insert runs inside a
   * write transaction.
   */
  public override suspend fun insertOrReplace(folder: FavoriteFolderDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteFolderDb.insert(_connection, folder)
  }

  /**
   * The whole list is inserted inside one transaction, so a failure partway through leaves none of
   * it written; an empty list writes nothing.
   */
  public override suspend fun insertOrUpdate(folders: List<FavoriteFolderDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteFolderDb.insert(_connection, folders)
  }

  /**
   * Read-only and outside a transaction; an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<FavoriteFolderDb> {
    val _sql: String = "SELECT * FROM FavoriteFolderDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<FavoriteFolderDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_FavoriteFolderDb(_stmt))
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a row conversion throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getByFavoriteId(favoriteId: Long): FavoriteFolderDb? {
    val _sql: String = "SELECT * FROM FavoriteFolderDb WHERE favoriteId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, favoriteId)
        if (_stmt.step()) __entityStatementConverter_FavoriteFolderDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column indexes are looked up by name for each row, so the mapping does not depend on column
   * order in SELECT *.
   */
  private fun __entityStatementConverter_FavoriteFolderDb(statement: SQLiteStatement): FavoriteFolderDb {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(statement, "favoriteId")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(statement, "type")
    val _tmpType: FavoriteFolderType?
    if (statement.isNull(_columnIndexOfType)) {
      _tmpType = null
    } else {
      val _tmp: Int = statement.getLong(_columnIndexOfType).toInt()
      // first throws NoSuchElementException when the stored int matches no FavoriteFolderType
      // value.
      _tmpType = FavoriteFolderType.entries.first { it.value == _tmp }
    }
    return FavoriteFolderDb(
      id = statement.getLong(_columnIndexOfId),
      favoriteId = statement.getLong(_columnIndexOfFavoriteId),
      type = _tmpType,
    )
  }

  public companion object {
    /**
     * The type column is mapped inline through its int value, so no TypeConverter class is
     * required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
