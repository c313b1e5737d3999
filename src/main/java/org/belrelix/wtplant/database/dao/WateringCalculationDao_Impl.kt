/*
 * Stores and reads WateringCalculationDb rows in a Room database through one insert path, one
 * stream of all rows, and three single-row lookups by favoriteId or favoriteLocalId. Every read
 * prepares a statement on the connection Room hands in, finds each column's index by name, copies
 * the row field by field into a new WateringCalculationDb, and closes the statement in a finally
 * block. The adapter binds the nine columns in order, id through temperature, and every reader
 * passes them to the constructor in that same order. Adding or reordering a column therefore means
 * changing the SQL, the bind calls and all four readers together. The lookups by favoriteLocalId
 * run their queries through StringDaoCall objects and the two companion functions rather than
 * inline lambdas.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.WateringCalculationDb
import kotlin.collections.emptyList
import kotlin.collections.List
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class WateringCalculationDao_Impl(private val __db: RoomDatabase) : WateringCalculationDao() {
  /**
   * Every call to insert goes through this adapter, which turns one entity into one INSERT OR
   * REPLACE. Writing a record whose nonzero id already exists therefore replaces the stored row
   * instead of failing.
   */
  private val insertAdapterOfWateringCalculationDb: EntityInsertAdapter<WateringCalculationDb> =
      object : EntityInsertAdapter<WateringCalculationDb>() {
    // An id of 0 is turned into NULL so that SQLite assigns a new row id
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `WateringCalculationDb` (`id`,`favoriteId`,`favoriteLocalId`,`waterAmount`,`repeatIntervalInMs`,`potWidth`,`potHeight`,`humidity`,`temperature`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    // Placeholders are numbered from 1 in column order. waterAmount, humidity and temperature
    // widen from Int to Long, and the pot sizes widen from Float to Double, because statements
    // bind only 64-bit integers and doubles.
    public override fun bind(statement: SQLiteStatement, entity: WateringCalculationDb) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.favoriteId)
      val _tmpFavoriteLocalId: String? = entity.favoriteLocalId
      // A null favoriteLocalId is stored as SQL NULL, so no lookup by favoriteLocalId can ever
      // match that row.
      if (_tmpFavoriteLocalId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpFavoriteLocalId)
      }
      statement.bindLong(4, entity.waterAmount.toLong())
      statement.bindLong(5, entity.repeatIntervalInMs)
      statement.bindDouble(6, entity.potWidth.toDouble())
      statement.bindDouble(7, entity.potHeight.toDouble())
      statement.bindLong(8, entity.humidity.toLong())
      statement.bindLong(9, entity.temperature.toLong())
    }
  }

  /**
   * Runs writable and inside a transaction (the false and true arguments), and returns the row id
   * reported by insertAndReturnId. For a record with id 0, that is the id SQLite just assigned.
   */
  public override suspend fun insert(record: WateringCalculationDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = insertAdapterOfWateringCalculationDb.insertAndReturnId(_connection, record)
    _result
  }

  /**
   * The flow is tied to the WateringCalculationDb table name, so Room runs the block again and
   * emits a fresh list after each change to that table. An empty table emits an empty list rather
   * than nothing.
   */
  public override fun loadAllFlow(): Flow<List<WateringCalculationDb>> {
    val _sql: String = "SELECT * FROM WateringCalculationDb"
    return createFlow(__db, false, arrayOf("WateringCalculationDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking up indexes by column name means the column order of SELECT * does not matter,
        // and a missing column throws instead of silently reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfRepeatIntervalInMs: Int = getColumnIndexOrThrow(_stmt,
            "repeatIntervalInMs")
        val _columnIndexOfPotWidth: Int = getColumnIndexOrThrow(_stmt, "potWidth")
        val _columnIndexOfPotHeight: Int = getColumnIndexOrThrow(_stmt, "potHeight")
        val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(_stmt, "humidity")
        val _columnIndexOfTemperature: Int = getColumnIndexOrThrow(_stmt, "temperature")
        val _result: MutableList<WateringCalculationDb> = mutableListOf()
        // step() returns false once past the last row, which ends the loop; each pass builds one
        // entity from the current row.
        while (_stmt.step()) {
          val _item: WateringCalculationDb
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpWaterAmount: Int
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits. A stored 4294967297 would read back as 1.
          _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          val _tmpRepeatIntervalInMs: Long
          _tmpRepeatIntervalInMs = _stmt.getLong(_columnIndexOfRepeatIntervalInMs)
          val _tmpPotWidth: Float
          // REAL columns come back as Double and are narrowed to Float, dropping any extra
          // precision the database holds.
          _tmpPotWidth = _stmt.getDouble(_columnIndexOfPotWidth).toFloat()
          val _tmpPotHeight: Float
          _tmpPotHeight = _stmt.getDouble(_columnIndexOfPotHeight).toFloat()
          val _tmpHumidity: Int
          _tmpHumidity = _stmt.getLong(_columnIndexOfHumidity).toInt()
          val _tmpTemperature: Int
          _tmpTemperature = _stmt.getLong(_columnIndexOfTemperature).toInt()
          _item = WateringCalculationDb(_tmpId,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpWaterAmount,_tmpRepeatIntervalInMs,_tmpPotWidth,_tmpPotHeight,_tmpHumidity,_tmpTemperature)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getByFavoriteId(favoriteId: Long): WateringCalculationDb? {
    val _sql: String = "SELECT * FROM WateringCalculationDb WHERE favoriteId == ?"
    // Unlike insert, this runs read-only and outside a transaction (true, false).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoriteId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfRepeatIntervalInMs: Int = getColumnIndexOrThrow(_stmt,
            "repeatIntervalInMs")
        val _columnIndexOfPotWidth: Int = getColumnIndexOrThrow(_stmt, "potWidth")
        val _columnIndexOfPotHeight: Int = getColumnIndexOrThrow(_stmt, "potHeight")
        val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(_stmt, "humidity")
        val _columnIndexOfTemperature: Int = getColumnIndexOrThrow(_stmt, "temperature")
        val _result: WateringCalculationDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpWaterAmount: Int
          _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          val _tmpRepeatIntervalInMs: Long
          _tmpRepeatIntervalInMs = _stmt.getLong(_columnIndexOfRepeatIntervalInMs)
          val _tmpPotWidth: Float
          _tmpPotWidth = _stmt.getDouble(_columnIndexOfPotWidth).toFloat()
          val _tmpPotHeight: Float
          _tmpPotHeight = _stmt.getDouble(_columnIndexOfPotHeight).toFloat()
          val _tmpHumidity: Int
          _tmpHumidity = _stmt.getLong(_columnIndexOfHumidity).toInt()
          val _tmpTemperature: Int
          _tmpTemperature = _stmt.getLong(_columnIndexOfTemperature).toInt()
          _result = WateringCalculationDb(_tmpId,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpWaterAmount,_tmpRepeatIntervalInMs,_tmpPotWidth,_tmpPotHeight,_tmpHumidity,_tmpTemperature)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByFavoriteLocalId(favoriteLocalId: String): WateringCalculationDb? {
    // Passes a StringDaoCall holding the argument and kind 8 instead of a lambda, then casts the
    // untyped result back to the nullable entity.
    return performSuspending(__db, true, false, StringDaoCall(favoriteLocalId, 8)) as WateringCalculationDb?
  }

  public override fun loadByFavoriteLocalIdFlow(favoriteLocalId: String?):
      Flow<WateringCalculationDb?> {
    // Re-queries on table changes just like loadAllFlow, but each emission holds at most one
    // entity or null. The untyped flow is cast to its typed form.
    return createFlow(__db, false, arrayOf("WateringCalculationDb"), StringDaoCall(favoriteLocalId, 9)) as Flow<WateringCalculationDb?>
  }

  public companion object {
    /**
     * The list is empty because every field is a Long, Int, Float or String that maps straight to
     * a column, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getByFavoriteLocalId (StringDaoCall kind 8).
     */
    @JvmStatic
    public fun stringCallFirst(favoriteLocalId: String, _connection: SQLiteConnection): WateringCalculationDb? {
      // SQLite treats == and = the same, so for any non-null argument this query matches the same
      // rows as the one in stringCallSecond.
      val _sql: String = "SELECT * FROM WateringCalculationDb WHERE favoriteLocalId == ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, favoriteLocalId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfRepeatIntervalInMs: Int = getColumnIndexOrThrow(_stmt,
            "repeatIntervalInMs")
        val _columnIndexOfPotWidth: Int = getColumnIndexOrThrow(_stmt, "potWidth")
        val _columnIndexOfPotHeight: Int = getColumnIndexOrThrow(_stmt, "potHeight")
        val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(_stmt, "humidity")
        val _columnIndexOfTemperature: Int = getColumnIndexOrThrow(_stmt, "temperature")
        val _result: WateringCalculationDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpWaterAmount: Int
          _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          val _tmpRepeatIntervalInMs: Long
          _tmpRepeatIntervalInMs = _stmt.getLong(_columnIndexOfRepeatIntervalInMs)
          val _tmpPotWidth: Float
          _tmpPotWidth = _stmt.getDouble(_columnIndexOfPotWidth).toFloat()
          val _tmpPotHeight: Float
          _tmpPotHeight = _stmt.getDouble(_columnIndexOfPotHeight).toFloat()
          val _tmpHumidity: Int
          _tmpHumidity = _stmt.getLong(_columnIndexOfHumidity).toInt()
          val _tmpTemperature: Int
          _tmpTemperature = _stmt.getLong(_columnIndexOfTemperature).toInt()
          _result = WateringCalculationDb(_tmpId,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpWaterAmount,_tmpRepeatIntervalInMs,_tmpPotWidth,_tmpPotHeight,_tmpHumidity,_tmpTemperature)
        } else {
          _result = null
        }
        // Returning from inside try still runs the finally block, so the statement is closed
        // before the caller receives the result.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of loadByFavoriteLocalIdFlow (StringDaoCall kind 9).
     */
    @JvmStatic
    public fun stringCallSecond(favoriteLocalId: String?, _connection: SQLiteConnection): WateringCalculationDb? {
      val _sql: String = "SELECT * FROM WateringCalculationDb WHERE favoriteLocalId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Unlike stringCallFirst, the argument may be null and is then bound as NULL. Because
        // favoriteLocalId = NULL is never true in SQL, a null argument finds no row and yields
        // null.
        if (favoriteLocalId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, favoriteLocalId)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfRepeatIntervalInMs: Int = getColumnIndexOrThrow(_stmt,
            "repeatIntervalInMs")
        val _columnIndexOfPotWidth: Int = getColumnIndexOrThrow(_stmt, "potWidth")
        val _columnIndexOfPotHeight: Int = getColumnIndexOrThrow(_stmt, "potHeight")
        val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(_stmt, "humidity")
        val _columnIndexOfTemperature: Int = getColumnIndexOrThrow(_stmt, "temperature")
        val _result: WateringCalculationDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpWaterAmount: Int
          _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          val _tmpRepeatIntervalInMs: Long
          _tmpRepeatIntervalInMs = _stmt.getLong(_columnIndexOfRepeatIntervalInMs)
          val _tmpPotWidth: Float
          _tmpPotWidth = _stmt.getDouble(_columnIndexOfPotWidth).toFloat()
          val _tmpPotHeight: Float
          _tmpPotHeight = _stmt.getDouble(_columnIndexOfPotHeight).toFloat()
          val _tmpHumidity: Int
          _tmpHumidity = _stmt.getLong(_columnIndexOfHumidity).toInt()
          val _tmpTemperature: Int
          _tmpTemperature = _stmt.getLong(_columnIndexOfTemperature).toInt()
          _result = WateringCalculationDb(_tmpId,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpWaterAmount,_tmpRepeatIntervalInMs,_tmpPotWidth,_tmpPotHeight,_tmpHumidity,_tmpTemperature)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
