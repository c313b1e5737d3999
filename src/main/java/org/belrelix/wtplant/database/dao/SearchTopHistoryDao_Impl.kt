/*
 * Room DAO implementation for the search top list. insertAll writes SearchTopHistoryItemDb rows
 * through a reusable insert adapter, and deleteAll clears the table. allUpdates streams
 * SearchTopHistoryItemDbView rows and reads one statement in two passes. The first pass gathers
 * the distinct serverObjectIds, __fetchRelationshipDynamicDataDb fills them from DynamicDataDb,
 * and the second pass builds each view with its looked-up entry. The three converter fields are
 * used only while decoding DynamicDataDb columns.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.GuideTypeConverter
import org.belrelix.wtplant.database.converters.StringListConverter
import org.belrelix.wtplant.database.converters.TagsConverter
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDbView

/**
 * The top list comes with the cached dynamic data of each object, fetched by serverObjectId in a
 * second query.
 */
internal class SearchTopHistoryDao_Impl(
  __db: RoomDatabase,
) : SearchTopHistoryDao() {
  /**
   * Database that every insert and query here runs against; it is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Binds one entity per INSERT; it is built once in init and reused by every insertAll call.
   */
  private val __insertAdapterOfSearchTopHistoryItemDb: EntityInsertAdapter<SearchTopHistoryItemDb>

  /**
   * Turns the stored commonNames text back into a list when DynamicDataDb rows are decoded.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * Decodes the tags column of DynamicDataDb into a tag list.
   */
  private val __tagsConverter: TagsConverter = TagsConverter()

  /**
   * Decodes the guide column; it is handed null when that column is NULL.
   */
  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfSearchTopHistoryItemDb = object : EntityInsertAdapter<SearchTopHistoryItemDb>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next free row id to a new
      // item. OR REPLACE makes an item with an existing id overwrite that row instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SearchTopHistoryItemDb` (`id`,`serverObjectId`,`refCommon`,`imageSmall`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchTopHistoryItemDb) {
        // Parameter indexes are 1-based and follow the column list of the INSERT: id,
        // serverObjectId, refCommon, imageSmall.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.serverObjectId)
        val _tmpRefCommon: String? = entity.refCommon
        // A nullable column needs an explicit bindNull; imageSmall below is bound the same way.
        if (_tmpRefCommon == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpRefCommon)
        }
        val _tmpImageSmall: String? = entity.imageSmall
        if (_tmpImageSmall == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpImageSmall)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so an exception rolls back the whole list; the returned
   * array holds one row id per item, in list order.
   */
  public override suspend fun insertAll(items: List<SearchTopHistoryItemDb>): Array<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchTopHistoryItemDb.insertAndReturnIdsArrayBox(_connection, items) as Array<Long>
  }

  /**
   * In insertion order, which is the order the server gave the top list.
   */
  public override fun allUpdates(): Flow<List<SearchTopHistoryItemDbView>> {
    val _sql: String = "SELECT * FROM SearchTopHistoryItemDbView ORDER BY idLocal"
    // The flow runs the query again whenever DynamicDataDb or the view changes, so fresh dynamic
    // data also re-emits the list. The true argument runs both passes inside one transaction.
    return createFlow(__db, true, arrayOf("DynamicDataDb", "SearchTopHistoryItemDbView")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A missing column throws here at once rather than letting the loops read the wrong
        // column.
        val _columnIndexOfIdLocal: Int = getColumnIndexOrThrow(_stmt, "idLocal")
        val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
        val _columnIndexOfRefCommon: Int = getColumnIndexOrThrow(_stmt, "refCommon")
        val _columnIndexOfImageSmall: Int = getColumnIndexOrThrow(_stmt, "imageSmall")
        // Keys are the distinct serverObjectIds, and every value starts as null until the
        // relationship fetch fills it. Two rows with the same serverObjectId share one entry.
        val _collectionDynamicDataDb: ArrayMap<String, DynamicDataDb?> = ArrayMap<String, DynamicDataDb?>()
        while (_stmt.step()) {
          _collectionDynamicDataDb[_stmt.getText(_columnIndexOfServerObjectId)] = null
        }
        // Rewinds the statement so the second loop reads the same result set again.
        _stmt.reset()
        // Must finish before the second pass, which only reads the filled map.
        __fetchRelationshipDynamicDataDb(_connection, _collectionDynamicDataDb)
        val _result: MutableList<SearchTopHistoryItemDbView> = mutableListOf()
        while (_stmt.step()) {
          val _tmpServerObjectId: String = _stmt.getText(_columnIndexOfServerObjectId)
          // A row whose serverObjectId has no DynamicDataDb row gets dynamicDataDb = null.
          _result.add(
            SearchTopHistoryItemDbView(
              idLocal = _stmt.getLong(_columnIndexOfIdLocal),
              serverObjectId = _tmpServerObjectId,
              refCommon = if (_stmt.isNull(_columnIndexOfRefCommon)) null else _stmt.getText(_columnIndexOfRefCommon),
              imageSmall = if (_stmt.isNull(_columnIndexOfImageSmall)) null else _stmt.getText(_columnIndexOfImageSmall),
              dynamicDataDb = _collectionDynamicDataDb[_tmpServerObjectId],
            )
          )
        }
        _result
      } finally {
        // Closes the statement on every path, including when a column lookup throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM SearchTopHistoryItemDb"
    // A single step runs the DELETE; like insertAll, it is a write inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map in place: each key found in DynamicDataDb gets its row, and keys without a row stay
   * null.
   */
  private fun __fetchRelationshipDynamicDataDb(_connection: SQLiteConnection, _map: ArrayMap<String, DynamicDataDb?>) {
    val _mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no query is prepared.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // SQLite limits the bound parameters per statement, so larger maps are split and each piece
    // comes back through this method. For example, 2,500 keys take three queries.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDynamicDataDb(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `serverObjectId`,`ref`,`botanicalName`,`cname`,`commonNames`,`tags`,`guide`,`serverImageId`,`loadTimeStamp` FROM `DynamicDataDb` WHERE `serverObjectId` IN (")
    // Adds one ? per key; three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in set iteration order, starting at index 1, to match the placeholders.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "serverObjectId")
      // -1 means the key column is absent; the map then stays all null, and the finally block
      // still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only keys that were asked for are filled.
        if (_map.containsKey(_tmpKey)) {
          // Columns are read by position, so indexes 0 to 8 must follow the SELECT list order
          // above. The nullable cname, guide and serverImageId are checked with isNull first.
          _map[_tmpKey] = DynamicDataDb(
            serverObjectId = _stmt.getText(0),
            ref = _stmt.getText(1),
            botanicalName = _stmt.getText(2),
            cname = if (_stmt.isNull(3)) null else _stmt.getText(3),
            commonNames = __stringListConverter.toStringList(_stmt.getText(4)),
            tags = __tagsConverter.toTagList(_stmt.getText(5)),
            guide = __guideTypeConverter.toGuideType(if (_stmt.isNull(6)) null else _stmt.getText(6)),
            serverImageId = if (_stmt.isNull(7)) null else _stmt.getText(7),
            loadTimeStamp = _stmt.getLong(8),
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Nothing has to be supplied from outside; the three converters used here are created as
     * fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
