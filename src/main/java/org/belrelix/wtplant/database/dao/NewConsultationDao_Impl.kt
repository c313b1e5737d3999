/*
 * Stores and reads pending consultations through Room's performSuspending. The two reads use a
 * read-only connection outside a transaction, and insert and delete use a writable one inside a
 * transaction. Insert goes through an adapter made once in init, which turns the id list into text
 * with __fromLongList. Every read maps rows with one converter that parses that text back with
 * __toLongList, so the two helpers must stay exact inverses of each other.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.NewConsultationDb

/**
 * imagesIds is kept as the ids joined by ';' in one text column.
 */
class NewConsultationDao_Impl(
  __db: RoomDatabase,
) : NewConsultationDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfNewConsultationDb: EntityInsertAdapter<NewConsultationDb>
  init {
    this.__db = __db
    this.__insertAdapterOfNewConsultationDb = object : EntityInsertAdapter<NewConsultationDb>() {
      // OR ABORT makes a second insert with the same nonzero id fail instead of replacing the
      // stored consultation; an id of 0 lets SQLite pick the id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `NewConsultations` (`id`,`data`,`imagesIds`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewConsultationDb) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.data)
        statement.bindText(3, __fromLongList(entity.imagesIds))
      }
    }
  }

  public override suspend fun getAllNewConsultations(): List<NewConsultationDb> {
    val _sql: String = "SELECT * FROM NewConsultations"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<NewConsultationDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_NewConsultationDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getNewConsultationById(id: Long): NewConsultationDb? {
    val _sql: String = "SELECT * FROM NewConsultations WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // Returns null when no consultation has the id.
        if (_stmt.step()) __entityStatementConverter_NewConsultationDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id SQLite gave the consultation.
   */
  public override suspend fun insertNewConsultation(newConsult: NewConsultationDb): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewConsultationDb.insertAndReturnId(_connection, newConsult)
  }

  public override suspend fun deleteNewConsultation(id: Long) {
    val _sql: String = "DELETE FROM NewConsultations WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // Deleting an id with no row is a no-op, and the caller is not told whether a row was
        // removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __entityStatementConverter_NewConsultationDb(statement: SQLiteStatement): NewConsultationDb {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfData: Int = getColumnIndexOrThrow(statement, "data")
    val _columnIndexOfImagesIds: Int = getColumnIndexOrThrow(statement, "imagesIds")
    return NewConsultationDb(
      id = statement.getLong(_columnIndexOfId),
      data = statement.getText(_columnIndexOfData),
      imagesIds = __toLongList(statement.getText(_columnIndexOfImagesIds)),
    )
  }

  /**
   * For example, [3, 7] becomes "3;7", and an empty list becomes an empty string.
   */
  private fun __fromLongList(list: List<Long>): String = list.joinToString(";")

  /**
   * "3;7" splits into ["3","7"] and maps to [3, 7]. An empty column splits into [""], which the
   * isNotEmpty filter turns into an empty list. A piece that is not a number makes toLong throw
   * NumberFormatException.
   */
  private fun __toLongList(value: String): List<Long> = value.split(";").filter(String::isNotEmpty).map(String::toLong)

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
