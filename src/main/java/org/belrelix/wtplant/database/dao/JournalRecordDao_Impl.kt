/*
 * Saves, queries and deletes journal records in the `JournalRecordDb` table through a Room
 * database, turning each row's 18 columns to and from `JournalRecordDb` objects. Writes go through
 * one insert adapter that binds each entity field to a numbered placeholder. Reads prepare a
 * statement, bind their arguments, look up each column's index by name once, then step through the
 * rows and rebuild every entity through the same four converter instances used for writing. The
 * two Flow queries and `getById` hand a call object holding this DAO to Room, and the companion
 * functions take that DAO so they can reach its private converters. Each one-shot operation runs
 * on a connection from `performSuspending`, and every prepared statement is closed in a `finally`
 * block.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.JournalRecordDiagnoseStatusConverter
import org.belrelix.wtplant.database.converters.JournalRecordTypeConverter
import org.belrelix.wtplant.database.converters.NullableCalendarConverter
import org.belrelix.wtplant.database.converters.ReminderSpecialDescConverter
import org.belrelix.wtplant.database.model.DiagnoseStatus
import org.belrelix.wtplant.database.model.JournalRecordDb
import org.belrelix.wtplant.database.model.JournalRecordTypeDb
import org.belrelix.wtplant.database.model.ReminderSpecialDescDb

/**
 * Room DAO over the `JournalRecordDb` table; the suppressed unchecked-cast warning covers the
 * casts of the `createFlow` and `performSuspending` results, which the compiler cannot check
 * because of generic erasure.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class JournalRecordDao_Impl(
  private val __db: RoomDatabase,
) : JournalRecordDao() {
  /**
   * Maps `recordType` to and from an integer column; reads call `toJournalRecordType` with no null
   * check, so the column must never be NULL.
   */
  private val __journalRecordTypeConverter: JournalRecordTypeConverter = JournalRecordTypeConverter()

  /**
   * Converts both `timestamp` and `snoozeTime` between `Calendar` and a nullable `Long`; readers
   * require a non-null result for `timestamp` but accept null for `snoozeTime`.
   */
  private val __nullableCalendarConverter: NullableCalendarConverter = NullableCalendarConverter()

  /**
   * Maps `diagnoseStatus` to and from a nullable `Int`, so a missing status is stored as SQL NULL.
   */
  private val __journalRecordDiagnoseStatusConverter: JournalRecordDiagnoseStatusConverter =
      JournalRecordDiagnoseStatusConverter()

  /**
   * Maps `specialDesc` to and from a nullable text column.
   */
  private val __reminderSpecialDescConverter: ReminderSpecialDescConverter =
      ReminderSpecialDescConverter()

  /**
   * Single insert adapter shared by every call to `insert`; its `bind` must fill exactly the 18
   * placeholders of `createQuery`, in the same column order.
   */
  private val __insertAdapterOfJournalRecordDb: EntityInsertAdapter<JournalRecordDb> = object :
      EntityInsertAdapter<JournalRecordDb>() {
    // `nullif(?, 0)` turns an id of 0 into NULL, so a new entity with id 0 gets a fresh row id
    // from SQLite, provided `id` is the table's integer primary key. A nonzero id that already
    // exists hits `OR REPLACE`, and the old row is deleted and rewritten. For example, an entity
    // with id 0 might be stored as row 57, while one with id 12 overwrites row 12.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `JournalRecordDb` (`id`,`recordType`,`timestamp`,`snoozeTime`,`noteText`,`photoImageId`,`photoUrl`,`favoriteId`,`favoriteLocalId`,`diagnoseStatus`,`serverId`,`potMeterVolume`,`specialDesc`,`customDesc`,`reminderServerId`,`wateringRepeatIntervalInMs`,`waterAmount`,`wasSetWaterAmount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds positions 1 to 18 in the same order as the column list; each nullable field binds SQL
    // NULL when absent instead of a default value.
    protected override fun bind(statement: SQLiteStatement, entity: JournalRecordDb) {
      // The id is bound as-is; the SQL's `nullif` handles the 0 case, not this code.
      statement.bindLong(1, entity.id)
      // `recordType` is non-null and is always bound as an integer; widening to `Long` loses
      // nothing.
      statement.bindLong(2, __journalRecordTypeConverter.fromJournalRecordType(entity.recordType).toLong())
      // Even though `timestamp` is written through the nullable converter, every reader in this
      // class throws if it reads a NULL back.
      val _tmpTimestamp: Long? = __nullableCalendarConverter.fromCalendar(entity.timestamp)
      if (_tmpTimestamp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpTimestamp)
      }
      // `snoozeTime` may be null, and then position 4 is stored as NULL, which readers turn back
      // into a null `Calendar`.
      val _tmpSnoozeTime: Calendar? = entity.snoozeTime
      val _tmpSnoozeTime_1: Long? = __nullableCalendarConverter.fromCalendar(_tmpSnoozeTime)
      if (_tmpSnoozeTime_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpSnoozeTime_1)
      }
      val _tmpNoteText: String? = entity.noteText
      if (_tmpNoteText == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpNoteText)
      }
      val _tmpPhotoImageId: Long? = entity.photoImageId
      if (_tmpPhotoImageId == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpPhotoImageId)
      }
      val _tmpPhotoUrl: String? = entity.photoUrl
      if (_tmpPhotoUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPhotoUrl)
      }
      // `favoriteId` is a non-null `Long`, so it is bound directly; every favorite-scoped query
      // and delete filters on this column.
      statement.bindLong(8, entity.favoriteId)
      val _tmpFavoriteLocalId: String? = entity.favoriteLocalId
      if (_tmpFavoriteLocalId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpFavoriteLocalId)
      }
      // The status goes through its converter first, and the `Int` result is widened to `Long`
      // because SQLite binds integers as 64-bit.
      val _tmpDiagnoseStatus: DiagnoseStatus? = entity.diagnoseStatus
      val _tmpDiagnoseStatus_1: Int? =
          __journalRecordDiagnoseStatusConverter.fromDiagnoseStatus(_tmpDiagnoseStatus)
      if (_tmpDiagnoseStatus_1 == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpDiagnoseStatus_1.toLong())
      }
      val _tmpServerId: String? = entity.serverId
      if (_tmpServerId == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpServerId)
      }
      // Bound with `bindFloat`, but read back with `getDouble(...).toFloat()`, so the value
      // round-trips at float precision.
      val _tmpPotMeterVolume: Float? = entity.potMeterVolume
      if (_tmpPotMeterVolume == null) {
        statement.bindNull(12)
      } else {
        statement.bindFloat(12, _tmpPotMeterVolume)
      }
      // `specialDesc` is stored as the converter's text form, and `toReminderSpecialDesc` must
      // accept that same text when reading.
      val _tmpSpecialDesc: ReminderSpecialDescDb? = entity.specialDesc
      val _tmpSpecialDesc_1: String? = __reminderSpecialDescConverter.fromReminderSpecialDesc(_tmpSpecialDesc)
      if (_tmpSpecialDesc_1 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpSpecialDesc_1)
      }
      val _tmpCustomDesc: String? = entity.customDesc
      if (_tmpCustomDesc == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpCustomDesc)
      }
      val _tmpReminderServerId: String? = entity.reminderServerId
      if (_tmpReminderServerId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpReminderServerId)
      }
      val _tmpWateringRepeatIntervalInMs: Long? = entity.wateringRepeatIntervalInMs
      if (_tmpWateringRepeatIntervalInMs == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpWateringRepeatIntervalInMs)
      }
      // `waterAmount` is an `Int` widened to `Long`; readers narrow it back with `toInt()`, which
      // is lossless for values written here.
      val _tmpWaterAmount: Int? = entity.waterAmount
      if (_tmpWaterAmount == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpWaterAmount.toLong())
      }
      val _tmpWasSetWaterAmount: Boolean? = entity.wasSetWaterAmount
      // The Boolean is stored as 1 or 0, and null stays NULL. Readers treat any nonzero value as
      // true, so a stored 2 would read back as `true`.
      val _tmp: Int? = _tmpWasSetWaterAmount?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, _tmp.toLong())
      }
    }
  }

  /**
   * Runs as a write (read-only `false`) inside a transaction (`true`) and returns the row id of
   * the inserted or replaced row. For an entity with id 0, that is the id SQLite just assigned.
   */
  public override suspend fun insert(record: JournalRecordDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfJournalRecordDb.insertAndReturnId(_connection, record)
    _result
  }

  /**
   * Returns a Flow that re-runs the query whenever Room reports a change to the `JournalRecordDb`
   * table, so each insert or delete in this DAO makes it emit again.
   */
  public override fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecordDb>> {
    // The call object gets kind 0, the favorite id and this DAO. The unchecked cast holds only if
    // that call produces a `List<JournalRecordDb>`; because of erasure, a mismatch would show up
    // later as a `ClassCastException` where the elements are used.
    return createFlow(__db, false, arrayOf("JournalRecordDb"), JournalRecordDaoLongCall(0, favoriteId, this)) as Flow<List<JournalRecordDb>>
  }

  /**
   * Like `getAllRecordsForFavoriteFlow`, but capped at `top` rows; it also observes the whole
   * `JournalRecordDb` table, so changes to other favorites also make it re-query.
   */
  public override fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int):
      Flow<List<JournalRecordDb>> {
    // The call object gets `top` first and `favoriteId` second, which is the reverse of this
    // method's parameter order.
    return createFlow(__db, false, arrayOf("JournalRecordDb"), JournalRecordDaoIntLongCall(top, favoriteId, this)) as Flow<List<JournalRecordDb>>
  }

  /**
   * Read-only, no transaction; the call object gets kind 1 with the id, and the result is null
   * when no row matches.
   */
  public override suspend fun getById(id: Long): JournalRecordDb? =
      performSuspending(__db, true, false, JournalRecordDaoLongCall(1, id, this)) as JournalRecordDb?

  public override suspend fun getAllPhotoIds(): List<Long> {
    // Lists the photo ids of every record in the table, skipping rows without a photo; duplicates
    // stay if several records share a photo id.
    val _sql: String = "SELECT photoImageId FROM JournalRecordDb WHERE photoImageId IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Rows come back in whatever order SQLite returns them, since the SQL has no ORDER BY; an
        // empty table gives an empty list.
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          // Reading `getLong` with no null check is safe here only because the WHERE clause
          // already excludes NULL `photoImageId` values.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` releases the statement even if stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same as `getAllPhotoIds`, limited to one favorite; an unknown `favoriteId` yields an empty
   * list, not an error.
   */
  public override suspend fun getPhotoIdsForFavorite(favoriteId: Long): List<Long> {
    val _sql: String =
        "SELECT photoImageId FROM JournalRecordDb WHERE favoriteId = ? AND photoImageId IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1 in SQLite binding, not from 0.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoriteId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one favorite's records whose `timestamp` lies in the half-open range from
   * `timestampFrom` to `timestampTo`. For example, with 1000 and 2000, a record at 1000 is
   * included and one at 2000 is not, so consecutive ranges never count a record twice. The bounds
   * must be in the same units the calendar converter stores.
   */
  public override suspend fun getAllRecordsForDate(
    favoriteId: Long,
    timestampFrom: Long,
    timestampTo: Long,
  ): List<JournalRecordDb> {
    // There is no ORDER BY, so callers must not rely on the order of the returned records.
    val _sql: String =
        "SELECT * FROM JournalRecordDb WHERE favoriteId = ? AND timestamp >= ? AND timestamp < ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order matches the SQL: the favorite id at position 1, the lower bound at 2 and
        // the upper bound at 3.
        _stmt.bindLong(_argIndex, favoriteId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestampFrom)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestampTo)
        // Column indices are looked up by name once, before the loop, because `SELECT *` does not
        // fix the column order in code. A missing column throws right away instead of misreading
        // data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSnoozeTime: Int = getColumnIndexOrThrow(_stmt, "snoozeTime")
        val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "noteText")
        val _columnIndexOfPhotoImageId: Int = getColumnIndexOrThrow(_stmt, "photoImageId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfDiagnoseStatus: Int = getColumnIndexOrThrow(_stmt, "diagnoseStatus")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfPotMeterVolume: Int = getColumnIndexOrThrow(_stmt, "potMeterVolume")
        val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
        val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
        val _columnIndexOfReminderServerId: Int = getColumnIndexOrThrow(_stmt, "reminderServerId")
        val _columnIndexOfWateringRepeatIntervalInMs: Int =
            getColumnIndexOrThrow(_stmt, "wateringRepeatIntervalInMs")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfWasSetWaterAmount: Int = getColumnIndexOrThrow(_stmt, "wasSetWaterAmount")
        val _result: MutableList<JournalRecordDb> = mutableListOf()
        // Each `step()` moves to the next row and returns false after the last one; the whole
        // entity is rebuilt from that row before stepping again.
        while (_stmt.step()) {
          val _item: JournalRecordDb
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordType: JournalRecordTypeDb
          val _tmp: Int
          // `recordType` is read as `Long` and narrowed to `Int` for the converter, with no null
          // check.
          _tmp = _stmt.getLong(_columnIndexOfRecordType).toInt()
          _tmpRecordType = __journalRecordTypeConverter.toJournalRecordType(_tmp)
          val _tmpTimestamp: Calendar?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimestamp)
          }
          // The timestamp is converted first and checked afterwards. If the converter yields null,
          // either because the column is NULL or because of its own mapping, `error` throws
          // `IllegalStateException`. That aborts the whole list, not just this row.
          val _tmp_2: Calendar? = __nullableCalendarConverter.toCalendar(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_2
          }
          val _tmpSnoozeTime: Calendar?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSnoozeTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSnoozeTime)
          }
          // `snoozeTime` has no non-null check; a NULL column simply becomes a null `Calendar`.
          _tmpSnoozeTime = __nullableCalendarConverter.toCalendar(_tmp_3)
          val _tmpNoteText: String?
          if (_stmt.isNull(_columnIndexOfNoteText)) {
            _tmpNoteText = null
          } else {
            _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
          }
          val _tmpPhotoImageId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoImageId)) {
            _tmpPhotoImageId = null
          } else {
            _tmpPhotoImageId = _stmt.getLong(_columnIndexOfPhotoImageId)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpFavoriteId: Long
          // `favoriteId` is read with no null check, because the entity field is non-null.
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpDiagnoseStatus: DiagnoseStatus?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfDiagnoseStatus)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfDiagnoseStatus).toInt()
          }
          // The converter receives null for a NULL column and decides the resulting status itself.
          _tmpDiagnoseStatus = __journalRecordDiagnoseStatusConverter.toDiagnoseStatus(_tmp_4)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpPotMeterVolume: Float?
          if (_stmt.isNull(_columnIndexOfPotMeterVolume)) {
            _tmpPotMeterVolume = null
          } else {
            // SQLite returns REAL values as double, so this narrows back to the entity's `Float`
            // type.
            _tmpPotMeterVolume = _stmt.getDouble(_columnIndexOfPotMeterVolume).toFloat()
          }
          val _tmpSpecialDesc: ReminderSpecialDescDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSpecialDesc)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSpecialDesc)
          }
          // The text or null goes to the converter, which must understand the form that
          // `fromReminderSpecialDesc` wrote.
          _tmpSpecialDesc = __reminderSpecialDescConverter.toReminderSpecialDesc(_tmp_5)
          val _tmpCustomDesc: String?
          if (_stmt.isNull(_columnIndexOfCustomDesc)) {
            _tmpCustomDesc = null
          } else {
            _tmpCustomDesc = _stmt.getText(_columnIndexOfCustomDesc)
          }
          val _tmpReminderServerId: String?
          if (_stmt.isNull(_columnIndexOfReminderServerId)) {
            _tmpReminderServerId = null
          } else {
            _tmpReminderServerId = _stmt.getText(_columnIndexOfReminderServerId)
          }
          val _tmpWateringRepeatIntervalInMs: Long?
          if (_stmt.isNull(_columnIndexOfWateringRepeatIntervalInMs)) {
            _tmpWateringRepeatIntervalInMs = null
          } else {
            _tmpWateringRepeatIntervalInMs = _stmt.getLong(_columnIndexOfWateringRepeatIntervalInMs)
          }
          val _tmpWaterAmount: Int?
          if (_stmt.isNull(_columnIndexOfWaterAmount)) {
            _tmpWaterAmount = null
          } else {
            // Narrowed from `Long` to `Int`; a value written outside this DAO that exceeds the
            // `Int` range would wrap around silently.
            _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          }
          val _tmpWasSetWaterAmount: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfWasSetWaterAmount)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfWasSetWaterAmount).toInt()
          }
          // Turns the 1/0 storage back into a Boolean: 0 reads as false, any other number as true,
          // and NULL as null.
          _tmpWasSetWaterAmount = _tmp_6?.let { it != 0 }
          // The constructor arguments are positional, so they must stay in the same order as the
          // `JournalRecordDb` constructor's parameters.
          _item =
              JournalRecordDb(_tmpId,_tmpRecordType,_tmpTimestamp,_tmpSnoozeTime,_tmpNoteText,_tmpPhotoImageId,_tmpPhotoUrl,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpDiagnoseStatus,_tmpServerId,_tmpPotMeterVolume,_tmpSpecialDesc,_tmpCustomDesc,_tmpReminderServerId,_tmpWateringRepeatIntervalInMs,_tmpWaterAmount,_tmpWasSetWaterAmount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the record with this id. An id that does not exist changes nothing and does not throw.
   */
  public override suspend fun delete(id: Long) {
    val _sql: String = "DELETE FROM JournalRecordDb WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // A single `step()` is enough to run a DELETE, since it returns no rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every journal record for all favorites in one statement, inside a write transaction.
   * Any Flow observing the table re-emits an empty list.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM JournalRecordDb"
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
   * Removes all records belonging to one favorite; records of other favorites are untouched.
   */
  public override suspend fun deleteAllForFavorite(favoriteId: Long) {
    val _sql: String = "DELETE FROM JournalRecordDb WHERE favoriteId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoriteId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, meaning the database is asked for no converter instances; this DAO
     * builds its own four converters as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getAllRecordsForFavoriteFlow (JournalRecordDaoLongCall kind 0).
     */
    @JvmStatic
    public fun longIdCallFirst(favoriteId: Long, dao: JournalRecordDao_Impl, _connection: SQLiteConnection): List<JournalRecordDb> {
      // Newest records first, because results are sorted by `timestamp` descending. Rows with
      // equal timestamps come back in no guaranteed order.
      val _sql: String = "SELECT * FROM JournalRecordDb WHERE favoriteId = ? ORDER BY timestamp DESC"
      // Runs on the connection Room passes in, so this function must be called only from inside a
      // Room-managed connection scope, as the Flow machinery does.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoriteId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSnoozeTime: Int = getColumnIndexOrThrow(_stmt, "snoozeTime")
        val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "noteText")
        val _columnIndexOfPhotoImageId: Int = getColumnIndexOrThrow(_stmt, "photoImageId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfDiagnoseStatus: Int = getColumnIndexOrThrow(_stmt, "diagnoseStatus")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfPotMeterVolume: Int = getColumnIndexOrThrow(_stmt, "potMeterVolume")
        val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
        val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
        val _columnIndexOfReminderServerId: Int = getColumnIndexOrThrow(_stmt, "reminderServerId")
        val _columnIndexOfWateringRepeatIntervalInMs: Int =
            getColumnIndexOrThrow(_stmt, "wateringRepeatIntervalInMs")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfWasSetWaterAmount: Int = getColumnIndexOrThrow(_stmt, "wasSetWaterAmount")
        val _result: MutableList<JournalRecordDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: JournalRecordDb
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordType: JournalRecordTypeDb
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecordType).toInt()
          // Converters are reached through the passed-in DAO, because a companion object has no
          // instance of its own; the private fields are visible to it because it lives inside the
          // same class.
          _tmpRecordType = dao.__journalRecordTypeConverter.toJournalRecordType(_tmp)
          val _tmpTimestamp: Calendar?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimestamp)
          }
          // As in `getAllRecordsForDate`, a null timestamp throws here and fails the whole
          // emission of the Flow, not just one row.
          val _tmp_2: Calendar? = dao.__nullableCalendarConverter.toCalendar(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_2
          }
          val _tmpSnoozeTime: Calendar?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSnoozeTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSnoozeTime)
          }
          _tmpSnoozeTime = dao.__nullableCalendarConverter.toCalendar(_tmp_3)
          val _tmpNoteText: String?
          if (_stmt.isNull(_columnIndexOfNoteText)) {
            _tmpNoteText = null
          } else {
            _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
          }
          val _tmpPhotoImageId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoImageId)) {
            _tmpPhotoImageId = null
          } else {
            _tmpPhotoImageId = _stmt.getLong(_columnIndexOfPhotoImageId)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpDiagnoseStatus: DiagnoseStatus?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfDiagnoseStatus)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfDiagnoseStatus).toInt()
          }
          _tmpDiagnoseStatus = dao.__journalRecordDiagnoseStatusConverter.toDiagnoseStatus(_tmp_4)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpPotMeterVolume: Float?
          if (_stmt.isNull(_columnIndexOfPotMeterVolume)) {
            _tmpPotMeterVolume = null
          } else {
            _tmpPotMeterVolume = _stmt.getDouble(_columnIndexOfPotMeterVolume).toFloat()
          }
          val _tmpSpecialDesc: ReminderSpecialDescDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSpecialDesc)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSpecialDesc)
          }
          _tmpSpecialDesc = dao.__reminderSpecialDescConverter.toReminderSpecialDesc(_tmp_5)
          val _tmpCustomDesc: String?
          if (_stmt.isNull(_columnIndexOfCustomDesc)) {
            _tmpCustomDesc = null
          } else {
            _tmpCustomDesc = _stmt.getText(_columnIndexOfCustomDesc)
          }
          val _tmpReminderServerId: String?
          if (_stmt.isNull(_columnIndexOfReminderServerId)) {
            _tmpReminderServerId = null
          } else {
            _tmpReminderServerId = _stmt.getText(_columnIndexOfReminderServerId)
          }
          val _tmpWateringRepeatIntervalInMs: Long?
          if (_stmt.isNull(_columnIndexOfWateringRepeatIntervalInMs)) {
            _tmpWateringRepeatIntervalInMs = null
          } else {
            _tmpWateringRepeatIntervalInMs = _stmt.getLong(_columnIndexOfWateringRepeatIntervalInMs)
          }
          val _tmpWaterAmount: Int?
          if (_stmt.isNull(_columnIndexOfWaterAmount)) {
            _tmpWaterAmount = null
          } else {
            _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          }
          val _tmpWasSetWaterAmount: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfWasSetWaterAmount)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfWasSetWaterAmount).toInt()
          }
          _tmpWasSetWaterAmount = _tmp_6?.let { it != 0 }
          _item =
              JournalRecordDb(_tmpId,_tmpRecordType,_tmpTimestamp,_tmpSnoozeTime,_tmpNoteText,_tmpPhotoImageId,_tmpPhotoUrl,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpDiagnoseStatus,_tmpServerId,_tmpPotMeterVolume,_tmpSpecialDesc,_tmpCustomDesc,_tmpReminderServerId,_tmpWateringRepeatIntervalInMs,_tmpWaterAmount,_tmpWasSetWaterAmount)
          _result.add(_item)
        }
        // Returning from inside `try` still runs the `finally` block, so the statement is closed
        // before the list reaches the Flow.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getTopRecordsForFavoriteFlow (JournalRecordDaoIntLongCall).
     */
    @JvmStatic
    public fun idAndTypeCall(favoriteId: Long, top: Int, dao: JournalRecordDao_Impl, _connection: SQLiteConnection): List<JournalRecordDb> {
      // Same as the unlimited query, plus `LIMIT`. For example, with `top` = 3 and 10 matching
      // records, only the 3 with the latest timestamps are returned. A `top` of 0 gives an empty
      // list, and a negative value means no limit in SQLite.
      val _sql: String = "SELECT * FROM JournalRecordDb WHERE favoriteId = ? ORDER BY timestamp DESC LIMIT ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoriteId)
        _argIndex = 2
        // `top` is bound at position 2, after the favorite id, to match the order of the
        // placeholders in the SQL.
        _stmt.bindLong(_argIndex, top.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSnoozeTime: Int = getColumnIndexOrThrow(_stmt, "snoozeTime")
        val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "noteText")
        val _columnIndexOfPhotoImageId: Int = getColumnIndexOrThrow(_stmt, "photoImageId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfDiagnoseStatus: Int = getColumnIndexOrThrow(_stmt, "diagnoseStatus")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfPotMeterVolume: Int = getColumnIndexOrThrow(_stmt, "potMeterVolume")
        val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
        val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
        val _columnIndexOfReminderServerId: Int = getColumnIndexOrThrow(_stmt, "reminderServerId")
        val _columnIndexOfWateringRepeatIntervalInMs: Int =
            getColumnIndexOrThrow(_stmt, "wateringRepeatIntervalInMs")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfWasSetWaterAmount: Int = getColumnIndexOrThrow(_stmt, "wasSetWaterAmount")
        val _result: MutableList<JournalRecordDb> = mutableListOf()
        // The row loop is the same as in `longIdCallFirst`; any change to the column mapping has
        // to be made in all four readers.
        while (_stmt.step()) {
          val _item: JournalRecordDb
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordType: JournalRecordTypeDb
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecordType).toInt()
          _tmpRecordType = dao.__journalRecordTypeConverter.toJournalRecordType(_tmp)
          val _tmpTimestamp: Calendar?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimestamp)
          }
          val _tmp_2: Calendar? = dao.__nullableCalendarConverter.toCalendar(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_2
          }
          val _tmpSnoozeTime: Calendar?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSnoozeTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSnoozeTime)
          }
          _tmpSnoozeTime = dao.__nullableCalendarConverter.toCalendar(_tmp_3)
          val _tmpNoteText: String?
          if (_stmt.isNull(_columnIndexOfNoteText)) {
            _tmpNoteText = null
          } else {
            _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
          }
          val _tmpPhotoImageId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoImageId)) {
            _tmpPhotoImageId = null
          } else {
            _tmpPhotoImageId = _stmt.getLong(_columnIndexOfPhotoImageId)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpDiagnoseStatus: DiagnoseStatus?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfDiagnoseStatus)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfDiagnoseStatus).toInt()
          }
          _tmpDiagnoseStatus = dao.__journalRecordDiagnoseStatusConverter.toDiagnoseStatus(_tmp_4)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpPotMeterVolume: Float?
          if (_stmt.isNull(_columnIndexOfPotMeterVolume)) {
            _tmpPotMeterVolume = null
          } else {
            _tmpPotMeterVolume = _stmt.getDouble(_columnIndexOfPotMeterVolume).toFloat()
          }
          val _tmpSpecialDesc: ReminderSpecialDescDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSpecialDesc)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSpecialDesc)
          }
          _tmpSpecialDesc = dao.__reminderSpecialDescConverter.toReminderSpecialDesc(_tmp_5)
          val _tmpCustomDesc: String?
          if (_stmt.isNull(_columnIndexOfCustomDesc)) {
            _tmpCustomDesc = null
          } else {
            _tmpCustomDesc = _stmt.getText(_columnIndexOfCustomDesc)
          }
          val _tmpReminderServerId: String?
          if (_stmt.isNull(_columnIndexOfReminderServerId)) {
            _tmpReminderServerId = null
          } else {
            _tmpReminderServerId = _stmt.getText(_columnIndexOfReminderServerId)
          }
          val _tmpWateringRepeatIntervalInMs: Long?
          if (_stmt.isNull(_columnIndexOfWateringRepeatIntervalInMs)) {
            _tmpWateringRepeatIntervalInMs = null
          } else {
            _tmpWateringRepeatIntervalInMs = _stmt.getLong(_columnIndexOfWateringRepeatIntervalInMs)
          }
          val _tmpWaterAmount: Int?
          if (_stmt.isNull(_columnIndexOfWaterAmount)) {
            _tmpWaterAmount = null
          } else {
            _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          }
          val _tmpWasSetWaterAmount: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfWasSetWaterAmount)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfWasSetWaterAmount).toInt()
          }
          _tmpWasSetWaterAmount = _tmp_6?.let { it != 0 }
          _item =
              JournalRecordDb(_tmpId,_tmpRecordType,_tmpTimestamp,_tmpSnoozeTime,_tmpNoteText,_tmpPhotoImageId,_tmpPhotoUrl,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpDiagnoseStatus,_tmpServerId,_tmpPotMeterVolume,_tmpSpecialDesc,_tmpCustomDesc,_tmpReminderServerId,_tmpWateringRepeatIntervalInMs,_tmpWaterAmount,_tmpWasSetWaterAmount)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getById (JournalRecordDaoLongCall kind 1).
     */
    @JvmStatic
    public fun longIdCallSecond(id: Long, dao: JournalRecordDao_Impl, _connection: SQLiteConnection): JournalRecordDb? {
      // `==` is SQLite's alternate spelling of `=`, so this is a plain equality match on the id.
      val _sql: String = "SELECT * FROM JournalRecordDb WHERE id == ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "recordType")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSnoozeTime: Int = getColumnIndexOrThrow(_stmt, "snoozeTime")
        val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "noteText")
        val _columnIndexOfPhotoImageId: Int = getColumnIndexOrThrow(_stmt, "photoImageId")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(_stmt, "favoriteId")
        val _columnIndexOfFavoriteLocalId: Int = getColumnIndexOrThrow(_stmt, "favoriteLocalId")
        val _columnIndexOfDiagnoseStatus: Int = getColumnIndexOrThrow(_stmt, "diagnoseStatus")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfPotMeterVolume: Int = getColumnIndexOrThrow(_stmt, "potMeterVolume")
        val _columnIndexOfSpecialDesc: Int = getColumnIndexOrThrow(_stmt, "specialDesc")
        val _columnIndexOfCustomDesc: Int = getColumnIndexOrThrow(_stmt, "customDesc")
        val _columnIndexOfReminderServerId: Int = getColumnIndexOrThrow(_stmt, "reminderServerId")
        val _columnIndexOfWateringRepeatIntervalInMs: Int =
            getColumnIndexOrThrow(_stmt, "wateringRepeatIntervalInMs")
        val _columnIndexOfWaterAmount: Int = getColumnIndexOrThrow(_stmt, "waterAmount")
        val _columnIndexOfWasSetWaterAmount: Int = getColumnIndexOrThrow(_stmt, "wasSetWaterAmount")
        val _result: JournalRecordDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRecordType: JournalRecordTypeDb
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRecordType).toInt()
          _tmpRecordType = dao.__journalRecordTypeConverter.toJournalRecordType(_tmp)
          val _tmpTimestamp: Calendar?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimestamp)
          }
          val _tmp_2: Calendar? = dao.__nullableCalendarConverter.toCalendar(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_2
          }
          val _tmpSnoozeTime: Calendar?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfSnoozeTime)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSnoozeTime)
          }
          _tmpSnoozeTime = dao.__nullableCalendarConverter.toCalendar(_tmp_3)
          val _tmpNoteText: String?
          if (_stmt.isNull(_columnIndexOfNoteText)) {
            _tmpNoteText = null
          } else {
            _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
          }
          val _tmpPhotoImageId: Long?
          if (_stmt.isNull(_columnIndexOfPhotoImageId)) {
            _tmpPhotoImageId = null
          } else {
            _tmpPhotoImageId = _stmt.getLong(_columnIndexOfPhotoImageId)
          }
          val _tmpPhotoUrl: String?
          if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
            _tmpPhotoUrl = null
          } else {
            _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
          }
          val _tmpFavoriteId: Long
          _tmpFavoriteId = _stmt.getLong(_columnIndexOfFavoriteId)
          val _tmpFavoriteLocalId: String?
          if (_stmt.isNull(_columnIndexOfFavoriteLocalId)) {
            _tmpFavoriteLocalId = null
          } else {
            _tmpFavoriteLocalId = _stmt.getText(_columnIndexOfFavoriteLocalId)
          }
          val _tmpDiagnoseStatus: DiagnoseStatus?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfDiagnoseStatus)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfDiagnoseStatus).toInt()
          }
          _tmpDiagnoseStatus = dao.__journalRecordDiagnoseStatusConverter.toDiagnoseStatus(_tmp_4)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpPotMeterVolume: Float?
          if (_stmt.isNull(_columnIndexOfPotMeterVolume)) {
            _tmpPotMeterVolume = null
          } else {
            _tmpPotMeterVolume = _stmt.getDouble(_columnIndexOfPotMeterVolume).toFloat()
          }
          val _tmpSpecialDesc: ReminderSpecialDescDb?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSpecialDesc)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSpecialDesc)
          }
          _tmpSpecialDesc = dao.__reminderSpecialDescConverter.toReminderSpecialDesc(_tmp_5)
          val _tmpCustomDesc: String?
          if (_stmt.isNull(_columnIndexOfCustomDesc)) {
            _tmpCustomDesc = null
          } else {
            _tmpCustomDesc = _stmt.getText(_columnIndexOfCustomDesc)
          }
          val _tmpReminderServerId: String?
          if (_stmt.isNull(_columnIndexOfReminderServerId)) {
            _tmpReminderServerId = null
          } else {
            _tmpReminderServerId = _stmt.getText(_columnIndexOfReminderServerId)
          }
          val _tmpWateringRepeatIntervalInMs: Long?
          if (_stmt.isNull(_columnIndexOfWateringRepeatIntervalInMs)) {
            _tmpWateringRepeatIntervalInMs = null
          } else {
            _tmpWateringRepeatIntervalInMs = _stmt.getLong(_columnIndexOfWateringRepeatIntervalInMs)
          }
          val _tmpWaterAmount: Int?
          if (_stmt.isNull(_columnIndexOfWaterAmount)) {
            _tmpWaterAmount = null
          } else {
            _tmpWaterAmount = _stmt.getLong(_columnIndexOfWaterAmount).toInt()
          }
          val _tmpWasSetWaterAmount: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfWasSetWaterAmount)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfWasSetWaterAmount).toInt()
          }
          _tmpWasSetWaterAmount = _tmp_6?.let { it != 0 }
          _result =
              JournalRecordDb(_tmpId,_tmpRecordType,_tmpTimestamp,_tmpSnoozeTime,_tmpNoteText,_tmpPhotoImageId,_tmpPhotoUrl,_tmpFavoriteId,_tmpFavoriteLocalId,_tmpDiagnoseStatus,_tmpServerId,_tmpPotMeterVolume,_tmpSpecialDesc,_tmpCustomDesc,_tmpReminderServerId,_tmpWateringRepeatIntervalInMs,_tmpWaterAmount,_tmpWasSetWaterAmount)
        } else {
          // No matching row gives null, not an exception, which matches the nullable return type
          // of `getById`.
          _result = null
        }
        return _result
      } finally {
        // The statement is closed whether a record was found, none was found, or the timestamp
        // check threw.
        _stmt.close()
      }
    }
  }
}
