/*
 * Implements ReminderDao on Room's connection API. Every public method runs its SQL through
 * createFlow, which re-runs the query when a listed table changes, or through performSuspending,
 * whose first boolean is true for the reads here and false for the writes. Several methods pass a
 * call object built from their arguments and a kind number; the companion's static functions take
 * the same arguments plus this instance as dao, so they can reach its private converters, adapters
 * and row readers. Writes bind through __bindPlantReminderDb and reads decode through
 * __readPlantReminders, so the two must keep the same column encodings. Reminder-with-plant reads
 * join FavoriteDb and Images, then fill each row's dynamic data with a second, batched query on
 * DynamicDataDb.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Calendar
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
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.ReminderPeriodTypeDb
import org.belrelix.wtplant.database.model.ReminderTypeDb
import org.belrelix.wtplant.database.model.ReminderWithMyPlantImagedDb

/**
 * Reminders of PlantReminder. Times are stored as epoch milliseconds, the reminder type and
 * period type as ordinals, the special description as its value string. A reminder belongs to
 * the favorite whose localId it holds in favoriteLocalId.
 */
@Suppress("UNCHECKED_CAST")
class ReminderDao_Impl(
  __db: RoomDatabase,
) : ReminderDao() {
  /**
   * The database handed to every createFlow and performSuspending call; it is assigned in init
   * from the constructor parameter of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init; its SQL lists the 14 columns in the order that __bindPlantReminderDb binds
   * them.
   */
  private val __insertAdapterOfPlantReminderDb: EntityInsertAdapter<PlantReminderDb>

  /**
   * Reuses __bindPlantReminderDb for SET positions 1 to 14 and binds the id again as position 15
   * for the WHERE clause.
   */
  private val __updateAdapterOfPlantReminderDb: EntityDeleteOrUpdateAdapter<PlantReminderDb>

  /**
   * Converts a Calendar to the Long stored for remindTime, previousRemindTime and
   * dontRememberDate, and back again; writes and reads share this instance, so stored values round
   * trip.
   */
  private val __reminderCalendarConverter: ReminderCalendarConverter = ReminderCalendarConverter()

  /**
   * Encodes reminderType for writes, for reads, and for the reminderType filters in typeCallFirst
   * and typeCallSecond, so query arguments match the stored values.
   */
  private val __reminderTypeConverter: ReminderTypeConverter = ReminderTypeConverter()

  /**
   * Maps specialDesc to the nullable text of column 4 and back; reads pass null to it when the
   * column is NULL.
   */
  private val __reminderSpecialDescConverter: ReminderSpecialDescConverter = ReminderSpecialDescConverter()

  /**
   * Used only when reading Images.cropRegion into localImageCropRegion.
   */
  private val __captureCropRegionConverter: CaptureCropRegionConverter = CaptureCropRegionConverter()

  /**
   * This converter and the next two are used only while building DynamicDataDb rows in
   * __fetchRelationshipDynamicDataDb.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __tagsConverter: TagsConverter = TagsConverter()

  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfPlantReminderDb = object : EntityInsertAdapter<PlantReminderDb>() {
      // nullif(?, 0) stores NULL rather than 0 in id. Any other id is written as given, and OR
      // ABORT makes a constraint clash fail the statement instead of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `PlantReminder` (`id`,`remindTime`,`reminderType`,`specialDesc`,`customDesc`,`favoriteId`,`isEnabled`,`isDeleted`,`repeatIntervalInMls`,`periodType`,`previousRemindTime`,`dontRememberDate`,`favoriteLocalId`,`serverId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlantReminderDb) {
        __bindPlantReminderDb(statement, entity)
      }
    }
    this.__updateAdapterOfPlantReminderDb = object : EntityDeleteOrUpdateAdapter<PlantReminderDb>() {
      // SET rewrites id with the same value the WHERE matches, since both come from entity.id, so
      // an update cannot move a row to another id. It returns 0 changed rows when no row has that
      // id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `PlantReminder` SET `id` = ?,`remindTime` = ?,`reminderType` = ?,`specialDesc` = ?,`customDesc` = ?,`favoriteId` = ?,`isEnabled` = ?,`isDeleted` = ?,`repeatIntervalInMls` = ?,`periodType` = ?,`previousRemindTime` = ?,`dontRememberDate` = ?,`favoriteLocalId` = ?,`serverId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlantReminderDb) {
        __bindPlantReminderDb(statement, entity)
        // Position 15 is the WHERE placeholder; positions 1 to 14 have already been bound from the
        // entity.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * Re-runs whenever PlantReminder changes, emitting only enabled, non-deleted reminders.
   */
  public override fun getEnabledRemindersFlow(): Flow<List<PlantReminderDb>> =
      createFlow(__db, true, arrayOf("PlantReminder"), ReminderDaoCall(this, 0)) as Flow<List<PlantReminderDb>>

  /**
   * Returns null when the id does not exist, when the reminder is disabled or deleted, or when no
   * FavoriteDb row matches, because the read uses an inner join.
   */
  public override suspend fun loadReminderWithPlant(reminderId: Long): ReminderWithMyPlantImagedDb? =
      performSuspending(__db, true, true, ReminderDaoLongCall(reminderId, this, 0)) as ReminderWithMyPlantImagedDb?

  public override fun loadRemindersSpecialByFavoriteLocalIdFlow(favoriteLocalId: String?, reminderType: ReminderTypeDb): Flow<List<PlantReminderDb>> =
      createFlow(__db, true, arrayOf("PlantReminder"), ReminderDaoTypeCall(favoriteLocalId, this, reminderType, 1)) as Flow<List<PlantReminderDb>>

  /**
   * A null favoriteLocalId binds NULL, and favoriteLocalId = NULL matches no row, so the Flow then
   * emits empty lists.
   */
  public override fun loadRemindersByFavoriteLocalIdFlow(favoriteLocalId: String?): Flow<List<PlantReminderDb>> =
      createFlow(__db, true, arrayOf("PlantReminder"), ReminderDaoStringCall(favoriteLocalId, this, 1)) as Flow<List<PlantReminderDb>>

  /**
   * Lists all four tables the read touches (the joined FavoriteDb and Images, and the
   * DynamicDataDb filled in afterwards), so a change to any of them re-runs the query.
   */
  public override fun loadEnabledRemindersWithPlant(): Flow<List<ReminderWithMyPlantImagedDb>> =
      createFlow(__db, true, arrayOf("DynamicDataDb", "PlantReminder", "FavoriteDb", "Images"), ReminderDaoCall(this, 1)) as Flow<List<ReminderWithMyPlantImagedDb>>

  public override suspend fun getReminderById(reminderId: Long?): PlantReminderDb? {
    val _sql: String = "SELECT * FROM PlantReminder WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null id binds NULL, and id = NULL is never true, so the result is null rather than an
        // error.
        if (reminderId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindLong(1, reminderId)
        }
        // Takes the first row read, or null when none matched.
        __readPlantReminders(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Includes disabled and soft-deleted reminders.
   */
  public override suspend fun getAllReminders(): List<PlantReminderDb> =
      performSuspending(__db, true, true, ReminderDaoCall(this, 2)) as List<PlantReminderDb>

  public override suspend fun getEnabledReminders(): List<PlantReminderDb> =
      performSuspending(__db, true, true, ReminderDaoCall(this, 3)) as List<PlantReminderDb>

  /**
   * Returns the favorite's reminders whatever their enabled and deleted flags; a null id yields an
   * empty list.
   */
  public override suspend fun getRemindersByFavoriteLocalId(favoriteLocalId: String?): List<PlantReminderDb> =
      performSuspending(__db, true, true, ReminderDaoStringCall(favoriteLocalId, this, 0)) as List<PlantReminderDb>

  public override suspend fun countRemindersByFavoriteLocalId(favoriteLocalId: String?, reminderType: ReminderTypeDb): Int =
      performSuspending(__db, true, true, ReminderDaoTypeCall(favoriteLocalId, this, reminderType, 0)) as Int

  public override fun getAllRemindersWithRemindTimeStartedFromFlow(from: Long): Flow<List<PlantReminderDb>> =
      createFlow(__db, true, arrayOf("PlantReminder"), ReminderDaoLongCall(from, this, 1)) as Flow<List<PlantReminderDb>>

  public override suspend fun allRemindersCount(): Int {
    val _sql: String = "SELECT count(*) FROM PlantReminder WHERE isEnabled = 1 AND isDeleted = 0"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // count(*) returns one row even for an empty table, so an empty table gives 0 from
        // getLong; the else branch only covers a step that finds no row.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun saveReminder(plantReminder: PlantReminderDb): Long =
      performSuspending(__db, false, true, ReminderDaoReminderCall(this, plantReminder, 0)) as Long

  /**
   * Returns the number of changed rows, which is 0 when no row has the entity's id.
   */
  public override suspend fun updateReminder(plantReminder: PlantReminderDb): Int =
      performSuspending(__db, false, true, ReminderDaoReminderCall(this, plantReminder, 1)) as Int

  /**
   * Soft delete: the row stays, and only isDeleted and serverId change; deleteById removes the row
   * itself.
   */
  public override suspend fun updateReminderIsDeleted(reminderId: Long, isDeleted: Boolean): Int =
      performSuspending(__db, false, true, ReminderDaoBooleanLongCall(reminderId, isDeleted)) as Int

  public override suspend fun updateReminderWithNewLocalId(localItemLocalId: String?, serverItemLocalId: String?) {
    // Re-points reminders from one favorite id to another; for example, localItemLocalId "a" and
    // serverItemLocalId "b" turn every row with favoriteLocalId "a" into "b".
    performSuspending(__db, false, true, StringPairDaoCall(9, localItemLocalId, serverItemLocalId))
  }

  /**
   * Removes the row outright, unlike updateReminderIsDeleted; a missing id changes nothing and is
   * not reported.
   */
  public override suspend fun deleteById(reminderId: Long) {
    val _sql: String = "DELETE FROM PlantReminder WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, reminderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every reminder row, whether enabled, disabled or soft-deleted.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM PlantReminder"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllRemindersForFavorite(favoriteLocalId: String?) {
    performSuspending(__db, false, true, StringDaoCall(favoriteLocalId, 6))
  }

  /**
   * Binds positions 1 to 14 in the column order of the insert and update statements.
   */
  private fun __bindPlantReminderDb(statement: SQLiteStatement, entity: PlantReminderDb) {
    // Shifting any position here writes values into the wrong columns for insert and update alike;
    // id at position 1 becomes NULL through nullif when it is 0 on insert.
    statement.bindLong(1, entity.id)
    statement.bindLong(2, __reminderCalendarConverter.fromCalendar(entity.remindTime))
    statement.bindLong(3, __reminderTypeConverter.fromReminderType(entity.reminderType).toLong())
    __bindTextOrNull(statement, 4, __reminderSpecialDescConverter.fromReminderSpecialDesc(entity.specialDesc))
    __bindTextOrNull(statement, 5, entity.customDesc)
    statement.bindLong(6, entity.favoriteId)
    // Booleans are stored as 1 or 0; reading treats any non-zero value as true.
    statement.bindLong(7, if (entity.isEnabled) 1L else 0L)
    statement.bindLong(8, if (entity.isDeleted) 1L else 0L)
    statement.bindLong(9, entity.repeatIntervalInMls)
    val _tmpPeriodType: ReminderPeriodTypeDb? = entity.periodType
    if (_tmpPeriodType == null) {
      statement.bindNull(10)
    } else {
      // Stores the enum ordinal, and reading indexes ReminderPeriodTypeDb.entries with it.
      // Reordering entries, or adding new ones before existing ones, changes what stored rows
      // mean, and a stored ordinal past the end throws on read.
      statement.bindLong(10, _tmpPeriodType.ordinal.toLong())
    }
    // previousRemindTime is non-null and always converted, unlike dontRememberDate below.
    statement.bindLong(11, __reminderCalendarConverter.fromCalendar(entity.previousRemindTime))
    // A missing wrapper and a wrapper without a date are both stored as NULL.
    val _tmpDontRememberDate: Calendar? = entity.dontRememberDate?.date
    // On read, a non-NULL value is wrapped again and NULL gives a null wrapper, so a wrapper
    // holding no date comes back as null.
    if (_tmpDontRememberDate == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, __reminderCalendarConverter.fromCalendar(_tmpDontRememberDate))
    }
    // favoriteLocalId is what the joined reads match against FavoriteDb.localId; a NULL here keeps
    // the reminder out of those reads.
    __bindTextOrNull(statement, 13, entity.favoriteLocalId)
    __bindTextOrNull(statement, 14, entity.serverId)
  }

  /**
   * Binds NULL for a null value; a query comparing that placeholder with = then matches no row.
   */
  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  private fun __readPlantReminders(_stmt: SQLiteStatement): List<PlantReminderDb> {
    // Finds each column by name, so it works with SELECT * whatever the table's column order, and
    // throws if a column is missing from the result.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfRemindTime: Int = getColumnIndexOrThrow(_stmt, "remindTime")
    val _columnIndexOfReminderType: Int = getColumnIndexOrThrow(_stmt, "reminderType")
    val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
    val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
    val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
    val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
    val _columnIndexOfRepeatIntervalInMls: Int = getColumnIndexOrThrow(_stmt, "repeatIntervalInMls")
    val _columnIndexOfPeriodType: Int = getColumnIndexOrThrow(_stmt, "periodType")
    val _columnIndexOfPreviousRemindTime: Int = getColumnIndexOrThrow(_stmt, "previousRemindTime")
    val _columnIndexOfDontRememberDate: Int = getColumnIndexOrThrow(_stmt, "dontRememberDate")
    val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
    val _result: MutableList<PlantReminderDb> = mutableListOf()
    // Steps the statement to its end, one PlantReminderDb per row; none of the queries here has
    // ORDER BY, so rows come in whatever order SQLite returns.
    while (_stmt.step()) {
      _result.add(
        PlantReminderDb(
          id = _stmt.getLong(_columnIndexOfId),
          remindTime = __reminderCalendarConverter.toCalendar(_stmt.getLong(_columnIndexOfRemindTime)),
          reminderType = __reminderTypeConverter.toReminderType(_stmt.getLong(_columnIndexOfReminderType).toInt()),
          specialDesc = __reminderSpecialDescConverter.toReminderSpecialDesc(if (_stmt.isNull(_columnIndexOfSpecialDesc)) null else _stmt.getText(_columnIndexOfSpecialDesc)),
          customDesc = if (_stmt.isNull(_columnIndexOfCustomDesc)) null else _stmt.getText(_columnIndexOfCustomDesc),
          favoriteId = _stmt.getLong(_columnIndexOfFavoriteId),
          isEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0,
          isDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
          repeatIntervalInMls = _stmt.getLong(_columnIndexOfRepeatIntervalInMls),
          periodType = if (_stmt.isNull(_columnIndexOfPeriodType)) null else ReminderPeriodTypeDb.entries[_stmt.getLong(_columnIndexOfPeriodType).toInt()],
          previousRemindTime = __reminderCalendarConverter.toCalendar(_stmt.getLong(_columnIndexOfPreviousRemindTime)),
          dontRememberDate = if (_stmt.isNull(_columnIndexOfDontRememberDate)) null else PlantReminderDb.DontRememberDate(__reminderCalendarConverter.toCalendar(_stmt.getLong(_columnIndexOfDontRememberDate))),
          favoriteLocalId = if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) null else _stmt.getText(_columnIndexOfFavoriteLocalId),
          serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId),
        )
      )
    }
    return _result
  }

  /**
   * Reads reminders joined with their plant; the dynamic data of the plant's object is fetched
   * by serverObjectId.
   */
  private fun __readRemindersWithPlant(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<ReminderWithMyPlantImagedDb> {
    // These names are the aliases in REMINDER_WITH_PLANT_SELECT; renaming an alias there without
    // changing it here makes getColumnIndexOrThrow throw.
    val _columnIndexOfReminderId: Int = getColumnIndexOrThrow(_stmt, "reminderId")
    val _columnIndexOfRemindTime: Int = getColumnIndexOrThrow(_stmt, "remindTime")
    val _columnIndexOfReminderType: Int = getColumnIndexOrThrow(_stmt, "reminderType")
    val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
    val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
    val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
    val _columnIndexOfRepeatIntervalInMls: Int = getColumnIndexOrThrow(_stmt, "repeatIntervalInMls")
    val _columnIndexOfPeriodType: Int = getColumnIndexOrThrow(_stmt, "periodType")
    val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
    val _columnIndexOfLocalImageCropRegion: Int = getColumnIndexOrThrow(_stmt, "localImageCropRegion")
    val _columnIndexOfLocalImagePath: Int = getColumnIndexOrThrow(_stmt, "localImagePath")
    val _columnIndexOfUserImageId: Int = getColumnIndexOrThrow(_stmt, "userImageId")
    val _columnIndexOfObjectImageId: Int = getColumnIndexOrThrow(_stmt, "objectImageId")
    val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
    val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
    // Keys are the distinct serverObjectId values; each value starts as null and is filled in by
    // the relation fetch.
    val _collectionDynamicDataDb: ArrayMap<String, DynamicDataDb?> = ArrayMap<String, DynamicDataDb?>()
    // The first pass only gathers keys, so several reminders for one plant object cause a single
    // lookup of that id, not one per row.
    while (_stmt.step()) {
      // NULL ids are skipped here but rejected in the second pass.
      if (!_stmt.isNull(_columnIndexOfServerObjectId)) {
        _collectionDynamicDataDb[_stmt.getText(_columnIndexOfServerObjectId)] = null
      }
    }
    // Rewinds the statement for the second pass; resetting an SQLite statement keeps its bound
    // parameters, so the reminder id bound by longIdCallFirst still applies.
    _stmt.reset()
    // Must run between the passes, because the second pass reads the map that this call fills.
    __fetchRelationshipDynamicDataDb(_connection, _collectionDynamicDataDb)
    val _result: MutableList<ReminderWithMyPlantImagedDb> = mutableListOf()
    while (_stmt.step()) {
      if (_stmt.isNull(_columnIndexOfServerObjectId)) {
        // A reminder whose favorite has a NULL objectId makes the whole read fail with
        // IllegalStateException instead of being skipped.
        error("Expected NON-NULL 'java.lang.String', but it was NULL.")
      }
      val _tmpServerObjectId: String = _stmt.getText(_columnIndexOfServerObjectId)
      // dynamicDataDb stays null when no DynamicDataDb row has this id; reminders for the same
      // object share one DynamicDataDb instance from the map.
      _result.add(
        ReminderWithMyPlantImagedDb(
          reminderId = _stmt.getLong(_columnIndexOfReminderId),
          remindTime = __reminderCalendarConverter.toCalendar(_stmt.getLong(_columnIndexOfRemindTime)),
          reminderType = __reminderTypeConverter.toReminderType(_stmt.getLong(_columnIndexOfReminderType).toInt()),
          specialDesc = __reminderSpecialDescConverter.toReminderSpecialDesc(if (_stmt.isNull(_columnIndexOfSpecialDesc)) null else _stmt.getText(_columnIndexOfSpecialDesc)),
          customDesc = if (_stmt.isNull(_columnIndexOfCustomDesc)) null else _stmt.getText(_columnIndexOfCustomDesc),
          serverObjectId = _tmpServerObjectId,
          repeatIntervalInMls = _stmt.getLong(_columnIndexOfRepeatIntervalInMls),
          periodType = if (_stmt.isNull(_columnIndexOfPeriodType)) null else ReminderPeriodTypeDb.entries[_stmt.getLong(_columnIndexOfPeriodType).toInt()],
          isEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0,
          localImageCropRegion = __captureCropRegionConverter.toCropRegion(if (_stmt.isNull(_columnIndexOfLocalImageCropRegion)) null else _stmt.getText(_columnIndexOfLocalImageCropRegion)),
          localImagePath = if (_stmt.isNull(_columnIndexOfLocalImagePath)) null else _stmt.getText(_columnIndexOfLocalImagePath),
          userImageId = if (_stmt.isNull(_columnIndexOfUserImageId)) null else _stmt.getText(_columnIndexOfUserImageId),
          objectImageId = if (_stmt.isNull(_columnIndexOfObjectImageId)) null else _stmt.getText(_columnIndexOfObjectImageId),
          favoriteLocalId = if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) null else _stmt.getText(_columnIndexOfFavoriteLocalId),
          customName = if (_stmt.isNull(_columnIndexOfCustomName)) null else _stmt.getText(_columnIndexOfCustomName),
          dynamicDataDb = _collectionDynamicDataDb[_tmpServerObjectId],
        )
      )
    }
    return _result
  }

  /**
   * Fills the caller's map in place and returns nothing.
   */
  private fun __fetchRelationshipDynamicDataDb(_connection: SQLiteConnection, _map: ArrayMap<String, DynamicDataDb?>) {
    val _mapKeySet: Set<String> = _map.keys
    // No keys means no query.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // More than 999 keys are handed to recursiveFetchArrayMap, which calls back with smaller maps
    // so that each IN list stays within SQLite's long-standing default of 999 host parameters; 999
    // keys still go in one query, while 1000 take this path.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDynamicDataDb(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the positions 0 to 8 read below; the key column serverObjectId
    // is also looked up by name.
    _stringBuilder.append("SELECT `serverObjectId`,`ref`,`botanicalName`,`cname`,`commonNames`,`tags`,`guide`,`serverImageId`,`loadTimeStamp` FROM `DynamicDataDb` WHERE `serverObjectId` IN (")
    // Adds one ? per key; three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys bind from index 1 in the map's key order, which IN does not depend on.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "serverObjectId")
      // -1 means the result has no serverObjectId column, so every value stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows for keys that were not requested are ignored; if two rows share a key, the later
        // one overwrites the earlier.
        if (_map.containsKey(_tmpKey)) {
          // ref, botanicalName, commonNames, tags and loadTimeStamp are read without a NULL check.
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

  /**
   * Each function takes the instance it works for as dao, and reads that instance's private
   * members through it.
   */
  public companion object {
    /**
     * Selects the reminder columns with the plant's object id, image and custom name.
     */
    private const val REMINDER_WITH_PLANT_SELECT: String = "SELECT PlantReminder.id AS reminderId, PlantReminder.remindTime AS remindTime, " +
        "PlantReminder.reminderType AS reminderType, PlantReminder.specialDesc AS specialDesc, PlantReminder.customDesc AS customDesc, " +
        "FavoriteDb.objectId AS serverObjectId, PlantReminder.repeatIntervalInMls AS repeatIntervalInMls, PlantReminder.periodType AS periodType, " +
        "PlantReminder.isEnabled AS isEnabled, Images.cropRegion AS localImageCropRegion, Images.path AS localImagePath, " +
        "FavoriteDb.userImageId AS userImageId, FavoriteDb.objectImageId AS objectImageId, PlantReminder.favoriteLocalId AS favoriteLocalId, " +
        "FavoriteDb.customName AS customName " +
        "FROM PlantReminder INNER JOIN FavoriteDb ON PlantReminder.favoriteLocalId = FavoriteDb.localId " +
        "LEFT JOIN Images ON FavoriteDb.localImageId = Images.id"

    /**
     * Empty; the converters used here are created as fields of each instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getEnabledRemindersFlow (ReminderDaoCall kind 0).
     */
    @JvmStatic
    public fun daoCallFirst(dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> =
        __queryPlantReminders(dao, _connection, "SELECT * FROM PlantReminder WHERE isEnabled = 1 AND isDeleted = 0")

    /**
     * Body of loadEnabledRemindersWithPlant (ReminderDaoCall kind 1).
     */
    @JvmStatic
    public fun daoCallSecond(dao: ReminderDao_Impl, _connection: SQLiteConnection): List<ReminderWithMyPlantImagedDb> {
      // The same filter as the single-reminder read, without the id, applied to the joined select.
      val _sql: String = "$REMINDER_WITH_PLANT_SELECT WHERE PlantReminder.isEnabled = 1 AND PlantReminder.isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The statement is closed only after both passes of __readRemindersWithPlant, which reuses
        // it through reset.
        return dao.__readRemindersWithPlant(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getAllReminders (ReminderDaoCall kind 2).
     */
    @JvmStatic
    public fun daoCallThird(dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> =
        __queryPlantReminders(dao, _connection, "SELECT * FROM PlantReminder")

    /**
     * Body of getEnabledReminders (ReminderDaoCall kind 3).
     */
    @JvmStatic
    public fun daoCallFourth(dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> =
        __queryPlantReminders(dao, _connection, "SELECT * FROM PlantReminder WHERE isEnabled = 1 AND isDeleted = 0")

    /**
     * Body of loadReminderWithPlant (ReminderDaoLongCall kind 0).
     */
    @JvmStatic
    public fun longIdCallFirst(reminderId: Long, dao: ReminderDao_Impl, _connection: SQLiteConnection): ReminderWithMyPlantImagedDb? {
      val _sql: String = "$REMINDER_WITH_PLANT_SELECT WHERE PlantReminder.id = ? AND PlantReminder.isEnabled = 1 AND PlantReminder.isDeleted = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bound before the read; the reset between passes keeps this binding.
        _stmt.bindLong(1, reminderId)
        return dao.__readRemindersWithPlant(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getAllRemindersWithRemindTimeStartedFromFlow (ReminderDaoLongCall kind 1); a
     * reminder exactly at from is left out.
     */
    @JvmStatic
    public fun longIdCallSecond(from: Long, dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> {
      // For example, from = 1000 keeps remindTime 1001 and drops 1000. Disabled and deleted
      // reminders are left out as well.
      val _sql: String = "SELECT * FROM PlantReminder WHERE isEnabled = 1 AND isDeleted = 0 AND remindTime > ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, from)
        return dao.__readPlantReminders(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of saveReminder (ReminderDaoReminderCall kind 0); returns the new row id.
     */
    @JvmStatic
    public fun reminderCallFirst(dao: ReminderDao_Impl, plantReminder: PlantReminderDb, _connection: SQLiteConnection): Long =
        dao.__insertAdapterOfPlantReminderDb.insertAndReturnId(_connection, plantReminder)

    /**
     * Body of updateReminder (ReminderDaoReminderCall kind 1); returns the number of rows changed.
     */
    @JvmStatic
    public fun reminderCallSecond(dao: ReminderDao_Impl, plantReminder: PlantReminderDb, _connection: SQLiteConnection): Int =
        dao.__updateAdapterOfPlantReminderDb.handle(_connection, plantReminder)

    /**
     * Body of getRemindersByFavoriteLocalId (ReminderDaoStringCall kind 0).
     */
    @JvmStatic
    public fun stringKeyCallFirst(favoriteLocalId: String?, dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> =
        __queryPlantReminders(dao, _connection, "SELECT * FROM PlantReminder WHERE favoriteLocalId = ?", favoriteLocalId)

    /**
     * Body of loadRemindersByFavoriteLocalIdFlow (ReminderDaoStringCall kind 1).
     */
    @JvmStatic
    public fun stringKeyCallSecond(favoriteLocalId: String?, dao: ReminderDao_Impl, _connection: SQLiteConnection): List<PlantReminderDb> =
        __queryPlantReminders(dao, _connection, "SELECT * FROM PlantReminder WHERE favoriteLocalId = ? AND isDeleted = 0 AND isEnabled = 1", favoriteLocalId)

    /**
     * Body of countRemindersByFavoriteLocalId (ReminderDaoTypeCall kind 0).
     */
    @JvmStatic
    public fun typeCallFirst(favoriteLocalId: String?, dao: ReminderDao_Impl, reminderType: ReminderTypeDb, _connection: SQLiteConnection): Int {
      // There is no isEnabled or isDeleted filter here, so disabled and soft-deleted reminders are
      // counted, unlike in typeCallSecond.
      val _sql: String = "SELECT count(*) FROM PlantReminder WHERE favoriteLocalId = ? AND reminderType = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        dao.__bindTextOrNull(_stmt, 1, favoriteLocalId)
        // Uses the same encoding as column 3 in __bindPlantReminderDb, so the filter matches
        // stored rows.
        _stmt.bindLong(2, dao.__reminderTypeConverter.fromReminderType(reminderType).toLong())
        // count(*) yields one row, so the else branch only covers a step that finds no row.
        return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of loadRemindersSpecialByFavoriteLocalIdFlow (ReminderDaoTypeCall kind 1).
     */
    @JvmStatic
    public fun typeCallSecond(favoriteLocalId: String?, dao: ReminderDao_Impl, reminderType: ReminderTypeDb, _connection: SQLiteConnection): List<PlantReminderDb> {
      // Unlike typeCallFirst, keeps only enabled, non-deleted reminders.
      val _sql: String = "SELECT * FROM PlantReminder WHERE favoriteLocalId = ? AND isDeleted = 0 AND isEnabled = 1 AND reminderType = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        dao.__bindTextOrNull(_stmt, 1, favoriteLocalId)
        _stmt.bindLong(2, dao.__reminderTypeConverter.fromReminderType(reminderType).toLong())
        return dao.__readPlantReminders(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of updateReminderIsDeleted (ReminderDaoBooleanLongCall); the server id is cleared too.
     * Returns the number of rows changed.
     */
    @JvmStatic
    public fun flagAndIdCall(isDeleted: Boolean, reminderId: Long, _connection: SQLiteConnection): Int {
      // Restoring a reminder with isDeleted false also clears serverId.
      val _sql: String = "UPDATE PlantReminder SET isDeleted = ?, serverId = NULL WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (isDeleted) 1L else 0L)
        _stmt.bindLong(2, reminderId)
        _stmt.step()
        // Reports the changes of the latest statement, so it must be read on this connection
        // straight after step; 0 means no row had this id.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of deleteAllRemindersForFavorite (StringDaoCall kind 6); a null favoriteLocalId matches
     * nothing.
     */
    @JvmStatic
    public fun stringCall(favoriteLocalId: String?, _connection: SQLiteConnection): Any {
      val _sql: String = "DELETE FROM PlantReminder WHERE favoriteLocalId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (favoriteLocalId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, favoriteLocalId)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /**
     * Body of updateReminderWithNewLocalId (StringPairDaoCall kind 9).
     */
    @JvmStatic
    public fun stringPairCall(localItemLocalId: String?, serverItemLocalId: String?, _connection: SQLiteConnection): Any {
      // SET takes serverItemLocalId and WHERE takes localItemLocalId, the reverse of the parameter
      // order; a null localItemLocalId matches nothing.
      val _sql: String = "UPDATE PlantReminder SET favoriteLocalId = ? WHERE favoriteLocalId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (serverItemLocalId == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, serverItemLocalId)
        }
        if (localItemLocalId == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindText(2, localItemLocalId)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /**
     * Binds arg at index 1 only when the SQL contains '?', so it serves queries with zero
     * placeholders or one; without a '?', arg is ignored, and a second placeholder would stay
     * unbound.
     */
    private fun __queryPlantReminders(dao: ReminderDao_Impl, _connection: SQLiteConnection, _sql: String, arg: String? = null): List<PlantReminderDb> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_sql.contains('?')) {
          dao.__bindTextOrNull(_stmt, 1, arg)
        }
        // The statement is closed in finally even when reading a row throws.
        return dao.__readPlantReminders(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }
}
