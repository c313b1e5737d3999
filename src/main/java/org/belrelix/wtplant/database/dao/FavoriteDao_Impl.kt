/*
 * Implements FavoriteDao with Room's connection API. Suspend methods run through
 * performSuspending, read-only for queries and in a write transaction for inserts, updates and
 * deletes. Flow methods use createFlow, which runs the query again whenever a listed table
 * changes. __readFavoriteRows maps FavoriteDb rows by finding columns by name, while
 * __readFavoriteView maps the shared view query by fixed positions. Reminder lists are filled by a
 * second query, __fetchRelationshipPlantReminderDb, keyed by the favorite ids of the view rows,
 * and the single-value writes share __execute.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.CaptureCropRegionConverter
import org.belrelix.wtplant.database.converters.GuideTypeConverter
import org.belrelix.wtplant.database.converters.ReminderCalendarConverter
import org.belrelix.wtplant.database.converters.ReminderSpecialDescConverter
import org.belrelix.wtplant.database.converters.ReminderTypeConverter
import org.belrelix.wtplant.database.converters.StringListConverter
import org.belrelix.wtplant.database.converters.TagsConverter
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.FavoriteDb
import org.belrelix.wtplant.database.model.FavoriteFolderType
import org.belrelix.wtplant.database.model.FavoriteWithLocalImageAndFolderDbView
import org.belrelix.wtplant.database.model.FavoriteWithReminders
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.ReminderPeriodTypeDb

/**
 * Favorites of FavoriteDb. The view reads (FavoriteDao.VIEW_WITH_DYNAMIC_DATA) are read by
 * column position; the reminders of FavoriteWithReminders are fetched by favoriteId.
 */
@Suppress("UNCHECKED_CAST")
class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao() {
  /**
   * Database that every statement below runs on.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertOrUpdate, so both write the same thirteen columns.
   */
  private val __insertAdapterOfFavoriteDb: EntityInsertAdapter<FavoriteDb>

  /**
   * Keyed only on id, so delete removes rows by id whatever their other fields hold.
   */
  private val __deleteAdapterOfFavoriteDb: EntityDeleteOrUpdateAdapter<FavoriteDb>

  /**
   * Created once per DAO. The crop-region converter decodes view rows, the next three decode the
   * joined dynamic data, and the reminder converters decode PlantReminder rows.
   */
  private val __captureCropRegionConverter: CaptureCropRegionConverter = CaptureCropRegionConverter()

  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __tagsConverter: TagsConverter = TagsConverter()

  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()

  private val __reminderCalendarConverter: ReminderCalendarConverter = ReminderCalendarConverter()

  private val __reminderTypeConverter: ReminderTypeConverter = ReminderTypeConverter()

  private val __reminderSpecialDescConverter: ReminderSpecialDescConverter = ReminderSpecialDescConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteDb = object : EntityInsertAdapter<FavoriteDb>() {
      // nullif(?, 0) sends an id of 0 in as NULL, so the database assigns the id of a new
      // favorite. Any other id keeps its value and, through OR REPLACE, overwrites a conflicting
      // row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FavoriteDb` (`id`,`serverId`,`objectId`,`objectImageId`,`userImageId`,`customName`,`trackingId`,`ref`,`ref2`,`refCommon`,`localImageId`,`localId`,`needToBeDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteDb) {
        // Positions 1 to 13 follow the column list above, and __bindTextOrNull binds NULL for a
        // null text field.
        statement.bindLong(1, entity.id)
        __bindTextOrNull(statement, 2, entity.serverId)
        __bindTextOrNull(statement, 3, entity.objectId)
        __bindTextOrNull(statement, 4, entity.objectImageId)
        __bindTextOrNull(statement, 5, entity.userImageId)
        __bindTextOrNull(statement, 6, entity.customName)
        __bindTextOrNull(statement, 7, entity.trackingId)
        __bindTextOrNull(statement, 8, entity.ref)
        __bindTextOrNull(statement, 9, entity.ref2)
        __bindTextOrNull(statement, 10, entity.refCommon)
        val _tmpLocalImageId: Long? = entity.localImageId
        if (_tmpLocalImageId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLocalImageId)
        }
        __bindTextOrNull(statement, 12, entity.localId)
        // The boolean is stored as 1 or 0 and read back as true when nonzero.
        statement.bindLong(13, if (entity.needToBeDeleted) 1L else 0L)
      }
    }
    this.__deleteAdapterOfFavoriteDb = object : EntityDeleteOrUpdateAdapter<FavoriteDb>() {
      // Binds only the id of each entity.
      protected override fun createQuery(): String = "DELETE FROM `FavoriteDb` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteDb) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Returns the row id of the favorite.
   */
  public override suspend fun insert(favorite: FavoriteDb): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteDb.insertAndReturnId(_connection, favorite)
  }

  /**
   * All items go in one write transaction; an empty list writes nothing.
   */
  public override suspend fun insertOrUpdate(favorites: List<FavoriteDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteDb.insert(_connection, favorites)
  }

  /**
   * handleMultiple runs the id delete once per item inside the transaction. An item whose id has
   * no row changes nothing.
   */
  public override suspend fun delete(favorites: List<FavoriteDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfFavoriteDb.handleMultiple(_connection, favorites)
  }

  public override suspend fun getAll(): List<FavoriteDb> {
    val _sql: String = "SELECT * FROM FavoriteDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * leaves column order to the table, so the reader resolves columns by name.
        __readFavoriteRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM FavoriteDb"
    // COUNT(*) always returns one row; the 0 branch in __count only covers a missing row.
    return performSuspending(__db, true, false) { _connection -> __count(_connection, _sql) }
  }

  public override fun getAllCountFlow(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM FavoriteDb"
    // false means the query does not run in a transaction; the flow queries again after each
    // change to FavoriteDb.
    return createFlow(__db, false, arrayOf("FavoriteDb")) { _connection -> __count(_connection, _sql) }
  }

  public override suspend fun getById(id: Long): FavoriteDb? {
    val _sql: String = "SELECT * FROM FavoriteDb WHERE id = ?"
    // __favoriteById binds the id and keeps the first row, or returns null.
    return performSuspending(__db, true, false) { _connection -> __favoriteById(_connection, _sql, id) }
  }

  public override fun getByIdFlow(id: Long): Flow<FavoriteDb?> {
    val _sql: String = "SELECT * FROM FavoriteDb WHERE id = ?"
    return createFlow(__db, false, arrayOf("FavoriteDb")) { _connection -> __favoriteById(_connection, _sql, id) }
  }

  /**
   * stringCall does the work; it reads every match and keeps the first.
   */
  public override suspend fun getByLocalId(localId: String): FavoriteDb? =
      performSuspending(__db, true, false, StringDaoCall(localId, 3)) as FavoriteDb?

  public override suspend fun getByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoriteDb? =
      performSuspending(__db, true, false, StringPairDaoCall(6, objectId, trackingId)) as FavoriteDb?

  public override fun getByObjectIdAndTrackingIdFlow(objectId: String, trackingId: String?): Flow<FavoriteDb?> =
      createFlow(__db, false, arrayOf("FavoriteDb"), StringPairDaoCall(7, objectId, trackingId)) as Flow<FavoriteDb?>

  /**
   * One placeholder per element, and stringListCall then binds the same list in order.
   */
  public override suspend fun getByServerIdIn(serverIds: List<String?>): List<FavoriteDb> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM FavoriteDb WHERE serverId IN (")
    appendPlaceholders(_stringBuilder, serverIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false, ListArgDaoCall(_sql, serverIds, 4)) as List<FavoriteDb>
  }

  /**
   * The placeholder count is fixed when the flow is created, so later runs still query the same
   * objectIds.
   */
  public override fun getNotTrackedFavoritesByIds(objectIds: List<String>): Flow<List<FavoriteDb>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM FavoriteDb WHERE trackingId IS NULL AND objectId IN (")
    appendPlaceholders(_stringBuilder, objectIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("FavoriteDb"), ListArgDaoCall(_sql, objectIds, 4)) as Flow<List<FavoriteDb>>
  }

  /**
   * Watches both the view and DynamicDataDb, since the query joins them.
   */
  public override fun getAllWithLocalImageAndFolderFlow(): Flow<List<FavoriteWithLocalImageAndFolderDbView>> =
      createFlow(__db, false, arrayOf("FavoriteWithLocalImageAndFolderDbView", "DynamicDataDb"), FavoriteDaoCall(this, 0)) as Flow<List<FavoriteWithLocalImageAndFolderDbView>>

  /**
   * Read-only; longIdCallFirst returns the first view row with this id, or null.
   */
  public override suspend fun getFavoriteWithLocalImageAndFolderById(id: Long): FavoriteWithLocalImageAndFolderDbView? =
      performSuspending(__db, true, false, FavoriteDaoLongCall(id, this, 0)) as FavoriteWithLocalImageAndFolderDbView?

  public override fun getFavoriteWithLocalImageAndFolderByIdFlow(id: Long): Flow<FavoriteWithLocalImageAndFolderDbView?> =
      createFlow(__db, false, arrayOf("FavoriteWithLocalImageAndFolderDbView", "DynamicDataDb"), FavoriteDaoLongCall(id, this, 1)) as Flow<FavoriteWithLocalImageAndFolderDbView?>

  /**
   * There is no LIMIT, but the statement steps once, so only the first matching row is read.
   */
  public override suspend fun getFavoriteWithLocalImageAndFolderByLocalId(localId: String): FavoriteWithLocalImageAndFolderDbView? {
    val _sql: String = "$VIEW_WITH_DYNAMIC_DATA WHERE v.favoriteLocalId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, localId)
        if (_stmt.step()) __readFavoriteView(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * IS treats NULL as equal to NULL, so a null trackingId finds the favorite stored without one,
   * where = would match nothing.
   */
  public override suspend fun getPlantByObjectIdAndTrackingId(objectId: String, trackingId: String?): FavoriteWithLocalImageAndFolderDbView? {
    val _sql: String = "$VIEW_WITH_DYNAMIC_DATA WHERE v.objectId = ? AND v.trackingId IS ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, objectId)
        // A null trackingId binds NULL, which IS then matches.
        __bindTextOrNull(_stmt, 2, trackingId)
        if (_stmt.step()) __readFavoriteView(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * true runs each query in a transaction so that the two reads in daoCallSecond agree.
   * PlantReminder is watched as well, so a reminder change emits the list again.
   */
  public override fun getFavoritesWithRemindersFlow(): Flow<List<FavoriteWithReminders>> =
      createFlow(__db, true, arrayOf("PlantReminder", "FavoriteWithLocalImageAndFolderDbView", "DynamicDataDb"), FavoriteDaoCall(this, 1)) as Flow<List<FavoriteWithReminders>>

  /**
   * A read-only transaction around daoCallSecond, for the same reason as the flow above.
   */
  public override suspend fun loadFavoritesWithRemindersList(): List<FavoriteWithReminders> =
      performSuspending(__db, true, true, FavoriteDaoCall(this, 1)) as List<FavoriteWithReminders>

  public override suspend fun deleteFavorite(id: Long) {
    // Only the id binds, at placeholder 1.
    __execute("DELETE FROM FavoriteDb WHERE id = ?", id, null)
  }

  public override suspend fun deleteAll() {
    // Nothing is bound.
    __execute("DELETE FROM FavoriteDb", null, null)
  }

  public override suspend fun markFavoriteToBeDeleted(id: Long) {
    __execute("UPDATE FavoriteDb SET needToBeDeleted = 1 WHERE id = ?", id, null)
  }

  public override suspend fun markFavoriteToBeNotDeleted(id: Long) {
    __execute("UPDATE FavoriteDb SET needToBeDeleted = 0 WHERE id = ?", id, null)
  }

  public override suspend fun updateCustomName(id: Long, newName: String) {
    // The text binds first because its placeholder comes first. For example, updateCustomName(7,
    // "Fern") binds "Fern" at 1 and 7 at 2.
    __execute("UPDATE FavoriteDb SET customName = ? WHERE id = ?", id, newName)
  }

  public override suspend fun updateServerId(id: Long, serverId: String) {
    __execute("UPDATE FavoriteDb SET serverId = ? WHERE id = ?", id, serverId)
  }

  public override suspend fun updateLocalImageId(favoriteId: Long, localImageId: Long) {
    // Written out here rather than through __execute, which binds only a text value and an id.
    val _sql: String = "UPDATE FavoriteDb SET localImageId = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, localImageId)
        _stmt.bindLong(2, favoriteId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs one write statement: an optional text value first, then the id.
   */
  private suspend fun __execute(_sql: String, id: Long?, text: String?) {
    // Each call is its own write transaction. The binding order is fixed: the text, when not null,
    // goes at 1 and the id follows it. So __execute only fits SQL whose text placeholder comes
    // before the id placeholder.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (text != null) {
          _stmt.bindText(_argIndex, text)
          _argIndex++
        }
        if (id != null) {
          _stmt.bindLong(_argIndex, id)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns column 0 of the first row as an Int, or 0 when there is no row.
   */
  private fun __count(_connection: SQLiteConnection, _sql: String): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects every row for the id through __readFavoriteRows and keeps the first, or null when
   * there is none.
   */
  private fun __favoriteById(_connection: SQLiteConnection, _sql: String, id: Long): FavoriteDb? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, id)
      return __readFavoriteRows(_stmt).firstOrNull()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds SQL NULL for null text, since bindText takes a non-null String.
   */
  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * Reads NULL as null instead of calling getText on it.
   */
  private fun __textOrNull(_stmt: SQLiteStatement, index: Int): String? = if (_stmt.isNull(index)) null else _stmt.getText(index)

  /**
   * Reads the current row of a VIEW_WITH_DYNAMIC_DATA query; the dynamic data is null when the
   * join found no row.
   */
  private fun __readFavoriteView(_stmt: SQLiteStatement): FavoriteWithLocalImageAndFolderDbView {
    // Position 16 is d.serverObjectId. It is NULL only when the LEFT JOIN found no DynamicDataDb
    // row, and then the whole nested object is null. Positions 16 to 24 follow the d columns of
    // VIEW_WITH_DYNAMIC_DATA.
    val _tmpDynamicDataDb: DynamicDataDb?
    if (_stmt.isNull(16)) {
      _tmpDynamicDataDb = null
    } else {
      _tmpDynamicDataDb = DynamicDataDb(
        serverObjectId = _stmt.getText(16),
        ref = _stmt.getText(17),
        botanicalName = _stmt.getText(18),
        cname = __textOrNull(_stmt, 19),
        commonNames = __stringListConverter.toStringList(_stmt.getText(20)),
        tags = __tagsConverter.toTagList(_stmt.getText(21)),
        guide = __guideTypeConverter.toGuideType(__textOrNull(_stmt, 22)),
        serverImageId = __textOrNull(_stmt, 23),
        loadTimeStamp = _stmt.getLong(24),
      )
    }
    val _tmpFolderType: FavoriteFolderType?
    if (_stmt.isNull(15)) {
      _tmpFolderType = null
    } else {
      // folderType is stored as an Int and matched to the entry with that value. first throws
      // NoSuchElementException when no entry has it.
      val _tmp: Int = _stmt.getLong(15).toInt()
      _tmpFolderType = FavoriteFolderType.entries.first { it.value == _tmp }
    }
    // Positions 0 to 15 follow the v columns of VIEW_WITH_DYNAMIC_DATA, so any change to that
    // select list needs the same change here.
    return FavoriteWithLocalImageAndFolderDbView(
      id = _stmt.getLong(0),
      customName = __textOrNull(_stmt, 1),
      serverId = __textOrNull(_stmt, 2),
      objectId = __textOrNull(_stmt, 3),
      objectImageId = __textOrNull(_stmt, 4),
      userImageId = __textOrNull(_stmt, 5),
      trackingId = __textOrNull(_stmt, 6),
      ref = __textOrNull(_stmt, 7),
      ref2 = __textOrNull(_stmt, 8),
      refCommon = __textOrNull(_stmt, 9),
      localImageId = if (_stmt.isNull(10)) null else _stmt.getLong(10),
      localImagePath = __textOrNull(_stmt, 11),
      localImageCropRegion = __captureCropRegionConverter.toCropRegion(__textOrNull(_stmt, 12)),
      favoriteLocalId = __textOrNull(_stmt, 13),
      needToBeDeleted = _stmt.getLong(14).toInt() != 0,
      dynamicDataDb = _tmpDynamicDataDb,
      folderType = _tmpFolderType,
    )
  }

  /**
   * Fills the lists already in _map, keyed by favoriteId; only keys present in the map get
   * reminders.
   */
  private fun __fetchRelationshipPlantReminderDb(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<PlantReminderDb>>) {
    // No favorites means no query is run.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would pass the 999 bound-parameter limit that SQLite has applied by
    // default. So the map goes to recursiveFetchLongSparseArray, which calls this method again
    // with smaller maps.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipPlantReminderDb(_connection, _tmpMap)
      }
      return
    }
    // The columns are listed by name so that positions 0 to 13 in the reader below match them.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`remindTime`,`reminderType`,`specialDesc`,`customDesc`,`favoriteId`,`isEnabled`,`isDeleted`,`repeatIntervalInMls`,`periodType`,`previousRemindTime`,`dontRememberDate`,`favoriteLocalId`,`serverId` FROM `PlantReminder` WHERE `favoriteId` IN (")
    appendPlaceholders(_stringBuilder, _map.size())
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys bind in the map's index order, one per placeholder.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // If the favoriteId column is missing, the method returns and every list stays empty.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "favoriteId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // A row whose favoriteId is not a key in the map is skipped.
        val _tmpRelation: MutableList<PlantReminderDb> = _map.get(_stmt.getLong(_itemKeyIndex)) ?: continue
        // periodType is read as an index into ReminderPeriodTypeDb.entries, so it relies on the
        // stored number being that position. dontRememberDate is wrapped only when column 11 is
        // not NULL.
        _tmpRelation.add(
          PlantReminderDb(
            id = _stmt.getLong(0),
            remindTime = __reminderCalendarConverter.toCalendar(_stmt.getLong(1)),
            reminderType = __reminderTypeConverter.toReminderType(_stmt.getLong(2).toInt()),
            specialDesc = __reminderSpecialDescConverter.toReminderSpecialDesc(__textOrNull(_stmt, 3)),
            customDesc = __textOrNull(_stmt, 4),
            favoriteId = _stmt.getLong(5),
            isEnabled = _stmt.getLong(6).toInt() != 0,
            isDeleted = _stmt.getLong(7).toInt() != 0,
            repeatIntervalInMls = _stmt.getLong(8),
            periodType = if (_stmt.isNull(9)) null else ReminderPeriodTypeDb.entries[_stmt.getLong(9).toInt()],
            previousRemindTime = __reminderCalendarConverter.toCalendar(_stmt.getLong(10)),
            dontRememberDate = if (_stmt.isNull(11)) null else PlantReminderDb.DontRememberDate(__reminderCalendarConverter.toCalendar(_stmt.getLong(11))),
            favoriteLocalId = __textOrNull(_stmt, 12),
            serverId = __textOrNull(_stmt, 13),
          )
        )
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter has to be supplied to the database; the ones used here are fields of the DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getByLocalId (StringDaoCall kind 3).
     */
    @JvmStatic
    public fun stringCall(localId: String, _connection: SQLiteConnection): FavoriteDb? {
      // There is no LIMIT: all matches are read and the first is kept.
      val _sql: String = "SELECT * FROM FavoriteDb WHERE localId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, localId)
        return __readFavoriteRows(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getAllWithLocalImageAndFolderFlow (FavoriteDaoCall kind 0).
     */
    @JvmStatic
    public fun daoCallFirst(dao: FavoriteDao_Impl, _connection: SQLiteConnection): List<FavoriteWithLocalImageAndFolderDbView> {
      // One view object per row, in the order the database returns them.
      val _stmt: SQLiteStatement = _connection.prepare(VIEW_WITH_DYNAMIC_DATA)
      try {
        val _result: MutableList<FavoriteWithLocalImageAndFolderDbView> = mutableListOf()
        while (_stmt.step()) {
          _result.add(dao.__readFavoriteView(_stmt))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getFavoritesWithRemindersFlow and loadFavoritesWithRemindersList (FavoriteDaoCall
     * kind 1): every favorite of the view with its reminders.
     */
    @JvmStatic
    public fun daoCallSecond(dao: FavoriteDao_Impl, _connection: SQLiteConnection): List<FavoriteWithReminders> {
      // Both passes below step this one statement.
      val _stmt: SQLiteStatement = _connection.prepare(VIEW_WITH_DYNAMIC_DATA)
      try {
        // Keys are favorite ids from column 0, each holding an empty list for
        // __fetchRelationshipPlantReminderDb to fill.
        val _collectionPlantReminders: LongSparseArray<MutableList<PlantReminderDb>> = LongSparseArray<MutableList<PlantReminderDb>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(0)
          // The check keeps the first list if an id comes back more than once, so repeated rows
          // share one list.
          if (!_collectionPlantReminders.containsKey(_tmpKey)) {
            _collectionPlantReminders.put(_tmpKey, mutableListOf())
          }
        }
        // reset rewinds the statement so the second loop reads the same rows again after the
        // reminder query has run on the connection.
        _stmt.reset()
        dao.__fetchRelationshipPlantReminderDb(_connection, _collectionPlantReminders)
        val _result: MutableList<FavoriteWithReminders> = mutableListOf()
        while (_stmt.step()) {
          val _tmpFavorite: FavoriteWithLocalImageAndFolderDbView = dao.__readFavoriteView(_stmt)
          // orEmpty gives an empty list for an id that the first pass did not see.
          _result.add(FavoriteWithReminders(_tmpFavorite, _collectionPlantReminders.get(_tmpFavorite.id).orEmpty()))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getFavoriteWithLocalImageAndFolderById (FavoriteDaoLongCall kind 0).
     */
    @JvmStatic
    public fun longIdCallFirst(id: Long, dao: FavoriteDao_Impl, _connection: SQLiteConnection): FavoriteWithLocalImageAndFolderDbView? {
      // There is no LIMIT; only the first row is read.
      val _stmt: SQLiteStatement = _connection.prepare("$VIEW_WITH_DYNAMIC_DATA WHERE v.id = ?")
      try {
        _stmt.bindLong(1, id)
        return if (_stmt.step()) dao.__readFavoriteView(_stmt) else null
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getFavoriteWithLocalImageAndFolderByIdFlow (FavoriteDaoLongCall kind 1).
     */
    @JvmStatic
    public fun longIdCallSecond(id: Long, dao: FavoriteDao_Impl, _connection: SQLiteConnection): FavoriteWithLocalImageAndFolderDbView? =
        longIdCallFirst(id, dao, _connection)

    /**
     * Body of getByObjectIdAndTrackingId (StringPairDaoCall kind 6); IS also matches a null
     * trackingId.
     */
    @JvmStatic
    public fun stringPairCallFirst(objectId: String, trackingId: String?, _connection: SQLiteConnection): FavoriteDb? {
      val _sql: String = "SELECT * FROM FavoriteDb WHERE objectId = ? AND trackingId IS ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, objectId)
        // Binding NULL lets IS match favorites saved without a trackingId.
        if (trackingId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindText(2, trackingId)
        }
        // LIMIT 1 means at most one row is read.
        return __readFavoriteRows(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getByObjectIdAndTrackingIdFlow (StringPairDaoCall kind 7).
     */
    @JvmStatic
    public fun stringPairCallSecond(objectId: String, trackingId: String?, _connection: SQLiteConnection): FavoriteDb? =
        stringPairCallFirst(objectId, trackingId, _connection)

    /**
     * Body of getByServerIdIn and getNotTrackedFavoritesByIds (ListArgDaoCall kind 4): one value
     * per placeholder, a null binding NULL.
     */
    @JvmStatic
    public fun stringListCall(_sql: String, values: List<String?>, _connection: SQLiteConnection): List<FavoriteDb> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String? in values) {
          // A null binds NULL, and an IN test against NULL matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _item)
          }
          _argIndex++
        }
        return __readFavoriteRows(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Resolves column indexes by name, so it works for any SELECT * of FavoriteDb; each missing
     * column throws.
     */
    private fun __readFavoriteRows(_stmt: SQLiteStatement): List<FavoriteDb> {
      val _result: MutableList<FavoriteDb> = mutableListOf()
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLocalImageId: Int = getColumnIndexOrThrow(_stmt, "localImageId")
      val _columnIndexOfNeedToBeDeleted: Int = getColumnIndexOrThrow(_stmt, "needToBeDeleted")
      // Looks the column up again on every call, which means ten text columns per row.
      val _text: (String) -> String? = { name ->
        val index: Int = getColumnIndexOrThrow(_stmt, name)
        if (_stmt.isNull(index)) null else _stmt.getText(index)
      }
      while (_stmt.step()) {
        _result.add(
          FavoriteDb(
            id = _stmt.getLong(_columnIndexOfId),
            serverId = _text("serverId"),
            objectId = _text("objectId"),
            objectImageId = _text("objectImageId"),
            userImageId = _text("userImageId"),
            customName = _text("customName"),
            trackingId = _text("trackingId"),
            ref = _text("ref"),
            ref2 = _text("ref2"),
            refCommon = _text("refCommon"),
            localImageId = if (_stmt.isNull(_columnIndexOfLocalImageId)) null else _stmt.getLong(_columnIndexOfLocalImageId),
            localId = _text("localId"),
            needToBeDeleted = _stmt.getLong(_columnIndexOfNeedToBeDeleted).toInt() != 0,
          )
        )
      }
      return _result
    }
  }
}
