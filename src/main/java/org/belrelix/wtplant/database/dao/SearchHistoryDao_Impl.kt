/*
 * Implements SearchHistoryDao on Room's connection API. Each method prepares a SQL statement on a
 * connection from performSuspending or createFlow, binds arguments, steps through rows and closes
 * the statement in a finally block. Writes reach SearchHistoryItemDb through the insert adapter or
 * plain DELETE statements. allUpdates reads SearchHistoryItemDbView and attaches the matching
 * DynamicDataDb row per serverObjectId through __fetchRelationshipDynamicDataDb, the only user of
 * the three converter fields. deleteByServerId hands its id to StringDaoCall instead of using an
 * inline block.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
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
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.SearchHistoryItemDbView
import org.belrelix.wtplant.database.model.TagDb

@Suppress("unchecked_cast", "LocalVariableName")
internal class SearchHistoryDao_Impl(
  private val __db: RoomDatabase
) : SearchHistoryDao() {
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __tagsConverter: TagsConverter = TagsConverter()

  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()

  /**
   * Upserts one history row. INSERT OR REPLACE overwrites a row whose key conflicts, and nullif
   * turns an id of 0 into NULL so SQLite assigns a fresh rowid. For example, an entity with id 0
   * gets the next rowid, while one with id 5 replaces an existing row 5.
   */
  private val __insertAdapterOfSearchHistoryItemDb: EntityInsertAdapter<SearchHistoryItemDb> =
      object : EntityInsertAdapter<SearchHistoryItemDb>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `SearchHistoryItemDb` (`id`,`serverObjectId`,`refCommon`,`imageSmall`,`loadTimeStamp`) VALUES (nullif(?, 0),?,?,?,?)"

    // Bind positions 1 to 5 follow the column order in createQuery, and the two nullable fields
    // bind SQL NULL instead of text when absent.
    protected override fun bind(statement: SQLiteStatement, entity: SearchHistoryItemDb) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.serverObjectId)
      val _tmpRefCommon: String? = entity.refCommon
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
      statement.bindLong(5, entity.loadTimeStamp)
    }
  }

  /**
   * Emits the whole view newest-first by idLocal and re-runs whenever DynamicDataDb or
   * SearchHistoryItemDbView is reported changed. The true flag wraps each read in a transaction,
   * so both passes over the statement see the same data.
   */
  public override fun allUpdates(): Flow<List<SearchHistoryItemDbView>> {
    val _sql: String = "SELECT * FROM SearchHistoryItemDbView ORDER BY idLocal DESC"
    return androidx.room.coroutines.createFlow(__db, true, arrayOf("DynamicDataDb",
        "SearchHistoryItemDbView")) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIdLocal: Int = getColumnIndexOrThrow(_stmt, "idLocal")
        val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
        val _columnIndexOfRefCommon: Int = getColumnIndexOrThrow(_stmt, "refCommon")
        val _columnIndexOfImageSmall: Int = getColumnIndexOrThrow(_stmt, "imageSmall")
        val _collectionRelation: ArrayMap<String, DynamicDataDb?> =
            ArrayMap<String, DynamicDataDb?>()
        // The first pass only gathers distinct serverObjectId keys with null placeholders, so two
        // rows sharing an id give one key and one lookup.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfServerObjectId)
          _collectionRelation[_tmpKey] = null
        }
        // Rewinds the statement so the second loop reads the same rows again from the start.
        _stmt.reset()
        // Fills the map's values in place, and keys with no DynamicDataDb row stay null.
        __fetchRelationshipDynamicDataDb(_connection, _collectionRelation)
        val _result: MutableList<SearchHistoryItemDbView> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistoryItemDbView
          val _tmpIdLocal: Long
          _tmpIdLocal = _stmt.getLong(_columnIndexOfIdLocal)
          val _tmpServerObjectId: String
          _tmpServerObjectId = _stmt.getText(_columnIndexOfServerObjectId)
          val _tmpRefCommon: String?
          if (_stmt.isNull(_columnIndexOfRefCommon)) {
            _tmpRefCommon = null
          } else {
            _tmpRefCommon = _stmt.getText(_columnIndexOfRefCommon)
          }
          val _tmpImageSmall: String?
          if (_stmt.isNull(_columnIndexOfImageSmall)) {
            _tmpImageSmall = null
          } else {
            _tmpImageSmall = _stmt.getText(_columnIndexOfImageSmall)
          }
          val _tmpDynamicData: DynamicDataDb?
          _tmpDynamicData = _collectionRelation.get(_stmt.getText(_columnIndexOfServerObjectId))
          _item = SearchHistoryItemDbView(_tmpIdLocal,_tmpServerObjectId,_tmpRefCommon,_tmpImageSmall,_tmpDynamicData)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid of the inserted or replacing row.
   */
  public override suspend fun insert(item: SearchHistoryItemDb): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchHistoryItemDb.insertAndReturnId(_connection, item)
  }

  /**
   * Returns every stored row oldest-first by loadTimeStamp, read-only and outside a transaction;
   * an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<SearchHistoryItemDb> {
    val _sql: String = "SELECT * FROM SearchHistoryItemDb ORDER BY loadTimeStamp"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
        val _columnIndexOfRefCommon: Int = getColumnIndexOrThrow(_stmt, "refCommon")
        val _columnIndexOfImageSmall: Int = getColumnIndexOrThrow(_stmt, "imageSmall")
        val _columnIndexOfLoadTimeStamp: Int = getColumnIndexOrThrow(_stmt, "loadTimeStamp")
        val _result: MutableList<SearchHistoryItemDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistoryItemDb
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpServerObjectId: String
          _tmpServerObjectId = _stmt.getText(_columnIndexOfServerObjectId)
          val _tmpRefCommon: String?
          if (_stmt.isNull(_columnIndexOfRefCommon)) {
            _tmpRefCommon = null
          } else {
            _tmpRefCommon = _stmt.getText(_columnIndexOfRefCommon)
          }
          val _tmpImageSmall: String?
          if (_stmt.isNull(_columnIndexOfImageSmall)) {
            _tmpImageSmall = null
          } else {
            _tmpImageSmall = _stmt.getText(_columnIndexOfImageSmall)
          }
          val _tmpLoadTimeStamp: Long
          _tmpLoadTimeStamp = _stmt.getLong(_columnIndexOfLoadTimeStamp)
          _item = SearchHistoryItemDb(_tmpId,_tmpServerObjectId,_tmpRefCommon,_tmpImageSmall,_tmpLoadTimeStamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only the capacity rows with the newest loadTimeStamp and deletes the rest. With 5 rows
   * and capacity 3, the 2 oldest go; capacity 0 empties the table; a negative LIMIT means no limit
   * in SQLite, so nothing is deleted. Rows tied on loadTimeStamp at the cut-off are kept or
   * dropped in no fixed order.
   */
  public override suspend fun leaveRightCapacity(capacity: Int): Unit {
    val _sql: String = "DELETE FROM SearchHistoryItemDb WHERE ID NOT IN (SELECT ID FROM SearchHistoryItemDb ORDER BY loadTimeStamp DESC LIMIT ?)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, capacity.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByServerId(serverId: String): Unit {
    // Passes the id and the number 7 to StringDaoCall, runs it as a write in a transaction and
    // casts whatever performSuspending returns to Unit.
    return performSuspending(__db, false, true, StringDaoCall(serverId, 7)) as Unit
  }

  /**
   * This statement removes every history row and touches only SearchHistoryItemDb.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM SearchHistoryItemDb"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTableSize(): Int {
    val _sql: String = "SELECT COUNT(*) FROM SearchHistoryItemDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row, so the 0 fallback only covers an empty result; the long count
        // is narrowed to Int.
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

  /**
   * Replaces the null values in _map with the DynamicDataDb rows whose serverObjectId matches a
   * key, using one IN query per batch of keys. Callers read the results from the same map they
   * passed in.
   */
  private fun __fetchRelationshipDynamicDataDb(_connection: SQLiteConnection,
      _map: ArrayMap<String, DynamicDataDb?>) {
    val _mapKeySet: Set<String> = _map.keys
    // With no keys, returns before building an IN query with zero placeholders.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      // Each chunk is small enough to take the direct path below when the recursive call handles
      // it.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDynamicDataDb(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `serverObjectId`,`ref`,`botanicalName`,`cname`,`commonNames`,`tags`,`guide`,`serverImageId`,`loadTimeStamp` FROM `DynamicDataDb` WHERE `serverObjectId` IN (")
    val _inputSize: Int = _mapKeySet.size
    // Appends one placeholder per key, matching the binding loop below, which numbers arguments
    // from 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "serverObjectId")
      // If the result has no serverObjectId column, the map keeps its nulls; the finally block
      // still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the order of the SELECT list above, so any reordering there
      // must be mirrored here.
      val _columnIndexOfServerObjectId: Int = 0
      val _columnIndexOfRef: Int = 1
      val _columnIndexOfBotanicalName: Int = 2
      val _columnIndexOfCname: Int = 3
      val _columnIndexOfCommonNames: Int = 4
      val _columnIndexOfTags: Int = 5
      val _columnIndexOfGuide: Int = 6
      val _columnIndexOfServerImageId: Int = 7
      val _columnIndexOfLoadTimeStamp: Int = 8
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Skips rows whose key is not in the map, leaving the other entries unchanged.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DynamicDataDb
          val _tmpServerObjectId: String
          _tmpServerObjectId = _stmt.getText(_columnIndexOfServerObjectId)
          val _tmpRef: String
          _tmpRef = _stmt.getText(_columnIndexOfRef)
          val _tmpBotanicalName: String
          _tmpBotanicalName = _stmt.getText(_columnIndexOfBotanicalName)
          val _tmpCname: String?
          if (_stmt.isNull(_columnIndexOfCname)) {
            _tmpCname = null
          } else {
            _tmpCname = _stmt.getText(_columnIndexOfCname)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCommonNames)
          // commonNames and tags are stored as text and decoded by the converters; both columns
          // are read as non-null.
          val _tmpCommonNames: List<String> = __stringListConverter.toStringList(_tmp)
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags: List<TagDb> = __tagsConverter.toTagList(_tmp_1)
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGuide)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGuide)
          }
          // guide may be NULL, and the converter receives that null itself to produce the
          // resulting value.
          val _tmpGuide = __guideTypeConverter.toGuideType(_tmp_2)
          val _tmpServerImageId: String?
          if (_stmt.isNull(_columnIndexOfServerImageId)) {
            _tmpServerImageId = null
          } else {
            _tmpServerImageId = _stmt.getText(_columnIndexOfServerImageId)
          }
          val _tmpLoadTimeStamp: Long
          _tmpLoadTimeStamp = _stmt.getLong(_columnIndexOfLoadTimeStamp)
          _item_1 = DynamicDataDb(_tmpServerObjectId,_tmpRef,_tmpBotanicalName,_tmpCname,_tmpCommonNames,_tmpTags,_tmpGuide,_tmpServerImageId,_tmpLoadTimeStamp)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns no converter classes, since this class constructs its three converters itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of deleteByServerId (StringDaoCall kind 7).
     */
    @JvmStatic
    public fun stringCall(serverId: String, _connection: SQLiteConnection): Any {
      val _sql: String = "DELETE FROM SearchHistoryItemDb WHERE serverObjectId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serverId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }
  }
}
