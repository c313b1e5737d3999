/*
 * Stores and reads cached plant records in the DynamicDataDb table through Room's connection API.
 * Writes go through one INSERT OR REPLACE adapter, whose bind step turns the list, tag and guide
 * fields into text with the converter fields, and getDynamicDataByServerObjectId turns them back
 * on read. Reads run read-only, and writes run in a write transaction via performSuspending. The
 * two queries that take a variable number of ids build their SQL with one placeholder per id and
 * keep their statement work in the companion functions. deleteOldDynamicData prunes rows by
 * loadTimeStamp, which is bound on every insert, while keeping the chosen ids.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.converters.GuideTypeConverter
import org.belrelix.wtplant.database.converters.StringListConverter
import org.belrelix.wtplant.database.converters.TagsConverter
import org.belrelix.wtplant.database.model.DynamicDataDb

@Suppress("UNCHECKED_CAST")
class DynamicDataDao_Impl(
  __db: RoomDatabase,
) : DynamicDataDao() {
  /**
   * Database that every method runs its statements through, set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertDynamicData and insertsDynamicData, so both write the same nine columns in the
   * same order.
   */
  private val __insertAdapterOfDynamicDataDb: EntityInsertAdapter<DynamicDataDb>

  /**
   * The three converters are created here rather than supplied to the database, so
   * getRequiredConverters lists none.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __tagsConverter: TagsConverter = TagsConverter()

  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfDynamicDataDb = object : EntityInsertAdapter<DynamicDataDb>() {
      // OR REPLACE means an insert that hits an existing key removes the old row and writes this
      // one, so caching a plant again refreshes it instead of failing. Placeholder positions 1 to
      // 9 follow the column list and must match the bind calls below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DynamicDataDb` (`serverObjectId`,`ref`,`botanicalName`,`cname`,`commonNames`,`tags`,`guide`,`serverImageId`,`loadTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DynamicDataDb) {
        statement.bindText(1, entity.serverObjectId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.botanicalName)
        // cname, guide and serverImageId may be null and bind SQL NULL; the other text columns are
        // bound directly.
        val _tmpCname: String? = entity.cname
        if (_tmpCname == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCname)
        }
        // commonNames and tags are stored as single text values made by the converters, and they
        // are decoded with the matching to-methods on read.
        statement.bindText(5, __stringListConverter.fromStringList(entity.commonNames))
        statement.bindText(6, __tagsConverter.fromTagList(entity.tags))
        val _tmp: String? = __guideTypeConverter.fromGuide(entity.guide)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        val _tmpServerImageId: String? = entity.serverImageId
        if (_tmpServerImageId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpServerImageId)
        }
        // loadTimeStamp is the value deleteOldDynamicData compares against, so each row keeps the
        // time it was last written.
        statement.bindLong(9, entity.loadTimeStamp)
      }
    }
  }

  /**
   * Returns those of the given ids that have a row. For example, with rows for a and c, the ids a,
   * b, c build "in (?,?,?)" and give a and c. A repeated id still yields one row, and the result
   * comes in whatever order the database returns it.
   */
  public override suspend fun getExistedServerObjectIds(serverObjectIds: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT serverObjectId FROM DynamicDataDb WHERE serverObjectId in (")
    // One placeholder per id; an empty list gives "in ()", which SQLite accepts and which matches
    // no row, so the result is empty.
    appendPlaceholders(_stringBuilder, serverObjectIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only and outside a transaction; the statement work is in stringListCall.
    return performSuspending(__db, true, false, ListArgDaoCall(_sql, serverObjectIds, 3)) as List<String>
  }

  /**
   * A single insert inside a write transaction.
   */
  public override suspend fun insertDynamicData(item: DynamicDataDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDynamicDataDb.insert(_connection, item)
  }

  /**
   * The whole list is written in one transaction, so a failure part way through leaves none of it
   * stored.
   */
  public override suspend fun insertsDynamicData(list: List<DynamicDataDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDynamicDataDb.insert(_connection, list)
  }

  public override suspend fun getDynamicDataByServerObjectId(serverObjectId: String): DynamicDataDb? {
    // LIMIT 1 stops after the first match, and the method yields null when no row has this id.
    val _sql: String = "SELECT * FROM DynamicDataDb WHERE serverObjectId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, serverObjectId)
        // Column indexes are looked up by name before stepping, and a missing column throws rather
        // than reading the wrong field.
        val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
        val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
        val _columnIndexOfBotanicalName: Int = getColumnIndexOrThrow(_stmt, "botanicalName")
        val _columnIndexOfCname: Int = getColumnIndexOrThrow(_stmt, "cname")
        val _columnIndexOfCommonNames: Int = getColumnIndexOrThrow(_stmt, "commonNames")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfGuide: Int = getColumnIndexOrThrow(_stmt, "guide")
        val _columnIndexOfServerImageId: Int = getColumnIndexOrThrow(_stmt, "serverImageId")
        val _columnIndexOfLoadTimeStamp: Int = getColumnIndexOrThrow(_stmt, "loadTimeStamp")
        // step() returns false when there is no row, which gives null.
        if (_stmt.step()) {
          DynamicDataDb(
            serverObjectId = _stmt.getText(_columnIndexOfServerObjectId),
            ref = _stmt.getText(_columnIndexOfRef),
            botanicalName = _stmt.getText(_columnIndexOfBotanicalName),
            cname = if (_stmt.isNull(_columnIndexOfCname)) null else _stmt.getText(_columnIndexOfCname),
            commonNames = __stringListConverter.toStringList(_stmt.getText(_columnIndexOfCommonNames)),
            tags = __tagsConverter.toTagList(_stmt.getText(_columnIndexOfTags)),
            guide = __guideTypeConverter.toGuideType(if (_stmt.isNull(_columnIndexOfGuide)) null else _stmt.getText(_columnIndexOfGuide)),
            serverImageId = if (_stmt.isNull(_columnIndexOfServerImageId)) null else _stmt.getText(_columnIndexOfServerImageId),
            loadTimeStamp = _stmt.getLong(_columnIndexOfLoadTimeStamp),
          )
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes rows loaded at or before loadTimeStamp, except the given ids, and returns how many
   * went.
   */
  public override suspend fun deleteOldDynamicData(loadTimeStamp: Long, exceptIds: Set<String>): Int {
    // For example, loadTimeStamp 1000 and exceptIds {a, b} build "(loadTimeStamp <= ?) AND
    // (serverObjectId NOT IN (?,?))". That deletes every row stamped 1000 or earlier whose id is
    // neither a nor b, because the comparison is inclusive.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM DynamicDataDb WHERE (loadTimeStamp <= ?) AND (serverObjectId NOT IN (")
    // With an empty set the clause becomes "NOT IN ()", which is true for every row, so all rows
    // at or before the timestamp are deleted.
    appendPlaceholders(_stringBuilder, exceptIds.size)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    // Runs in a write transaction; the count comes from stringIdSetCall.
    return performSuspending(__db, false, true, DynamicDataImageCall(_sql, loadTimeStamp, exceptIds)) as Int
  }

  /**
   * Clears the whole table in a write transaction and returns nothing.
   */
  public override suspend fun deleteAllDynamicData() {
    val _sql: String = "DELETE FROM DynamicDataDb"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getExistedServerObjectIds (ListArgDaoCall kind 3).
     */
    @JvmStatic
    public fun stringListCall(_sql: String, serverObjectIds: List<String>, _connection: SQLiteConnection): List<String> {
      // Each id binds to the next placeholder from 1, so this must be the same list whose size
      // built the SQL. Column 0 is the only selected column, serverObjectId.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in serverObjectIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of deleteOldDynamicData (DynamicDataImageCall kind 0): the timestamp binds first, then
     * one placeholder per kept id.
     */
    @JvmStatic
    public fun stringIdSetCall(_sql: String, loadTimeStamp: Long, exceptIds: Set<String>, _connection: SQLiteConnection): Int {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, loadTimeStamp)
        // Ids start at 2 because placeholder 1 holds the timestamp.
        var _argIndex: Int = 2
        for (_item: String in exceptIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // Read after the delete has stepped and before the statement closes, so it gives the
        // number of rows that delete removed.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }
}
