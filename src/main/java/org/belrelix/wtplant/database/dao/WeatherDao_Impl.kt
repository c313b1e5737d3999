/*
 * Stores and reads weather snapshots and weather alerts in SQLite through Room, implementing
 * WeatherDao. Writes run through performSuspending on a read-write connection inside a
 * transaction. They use two insert adapters, built once in init, that bind entity fields to
 * positional parameters and turn lists, enums and booleans into text or 0/1. One-shot reads use a
 * read-only connection without a transaction. getWeatherStateFlow and activeAlerts use createFlow,
 * so their query runs again whenever its table is written. The four companion query functions take
 * the DAO instance to reach its private converters, and each prepares a statement, maps the rows
 * and closes the statement in a finally block.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.IntListConverter
import org.belrelix.wtplant.database.converters.WeatherTypeConverter
import org.belrelix.wtplant.database.model.WeatherAlertDb
import org.belrelix.wtplant.database.model.WeatherAlertTypeDb
import org.belrelix.wtplant.database.model.WeatherStateDb
import org.belrelix.wtplant.database.model.WeatherTypeDb

/**
 * Every method borrows a connection from __db only for the length of one block, so no prepared
 * statement or connection outlives a single call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class WeatherDao_Impl(
  __db: RoomDatabase,
) : WeatherDao() {
  /**
   * Assigned once in init; it supplies connections and the table-change tracking that the flows
   * rely on.
   */
  private val __db: RoomDatabase

  /**
   * Used only by saveWeatherState, which needs the id of the inserted row back.
   */
  private val __insertAdapterOfWeatherStateDb: EntityInsertAdapter<org.belrelix.wtplant.database.model.WeatherStateDb>

  /**
   * Shared by saveAlert and saveWeatherAlerts, so single and batch saves bind the same columns and
   * follow the same replace rule.
   */
  private val __insertAdapterOfWeatherAlertDb: EntityInsertAdapter<org.belrelix.wtplant.database.model.WeatherAlertDb>

  /**
   * Turns the hourly rain and snow lists, the weather type and the alert type to and from text.
   * The companion functions reach it through their dao parameter.
   */
  private val __weatherTypeConverter: WeatherTypeConverter = WeatherTypeConverter()

  /**
   * Turns hourlyPrecipitation to and from the text kept in its column.
   */
  private val __intListConverter: IntListConverter = IntListConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfWeatherStateDb = object : EntityInsertAdapter<org.belrelix.wtplant.database.model.WeatherStateDb>() {
      // INSERT OR REPLACE: when the new row clashes with a stored row on a primary or unique key,
      // SQLite deletes the old row and inserts this one, so a save never fails on a duplicate key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WeatherState` (`id`,`timestamp`,`temperature`,`temperatureMin`,`temperatureMax`,`pressure`,`humidity`,`uvi`,`windSpeedCurrent`,`windSpeedMax`,`windGust`,`rainInHour`,`hourlyRain`,`snowInHour`,`hourlySnow`,`precipitation`,`hourlyPrecipitation`,`weatherType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes start at 1 and follow the column order in createQuery. Adding or moving
      // a column means changing the SQL and every index after it together.
      protected override fun bind(statement: SQLiteStatement, entity: org.belrelix.wtplant.database.model.WeatherStateDb) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindDouble(3, entity.temperature)
        statement.bindDouble(4, entity.temperatureMin)
        statement.bindDouble(5, entity.temperatureMax)
        // Nullable fields bind SQL NULL rather than a number, so reads can tell an absent value
        // from zero. Int fields are widened to Long for binding.
        val _tmpPressure: Int? = entity.pressure
        if (_tmpPressure == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpPressure.toLong())
        }
        val _tmpHumidity: Int? = entity.humidity
        if (_tmpHumidity == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpHumidity.toLong())
        }
        val _tmpUvi: Double? = entity.uvi
        if (_tmpUvi == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpUvi)
        }
        val _tmpWindSpeedCurrent: Double? = entity.windSpeedCurrent
        if (_tmpWindSpeedCurrent == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpWindSpeedCurrent)
        }
        val _tmpWindSpeedMax: Double? = entity.windSpeedMax
        if (_tmpWindSpeedMax == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpWindSpeedMax)
        }
        val _tmpWindGust: Double? = entity.windGust
        if (_tmpWindGust == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpWindGust)
        }
        val _tmpRainInHour: Double? = entity.rainInHour
        if (_tmpRainInHour == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmpRainInHour)
        }
        // The list is always bound as non-null text. If that text encodes null elements,
        // daoCallFirst drops them again on read.
        val _tmp: String = __weatherTypeConverter.fromNullableDoubleList(entity.hourlyRain)
        statement.bindText(13, _tmp)
        val _tmpSnowInHour: Double? = entity.snowInHour
        if (_tmpSnowInHour == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmpSnowInHour)
        }
        val _tmp_1: String = __weatherTypeConverter.fromNullableDoubleList(entity.hourlySnow)
        statement.bindText(15, _tmp_1)
        // precipitation is a non-null Int, so it is always bound as a number, never NULL.
        statement.bindLong(16, entity.precipitation.toLong())
        val _tmp_2: String = __intListConverter.fromIntList(entity.hourlyPrecipitation)
        statement.bindText(17, _tmp_2)
        val _tmp_3: String = __weatherTypeConverter.fromWeatherType(entity.weatherType)
        statement.bindText(18, _tmp_3)
      }
    }
    this.__insertAdapterOfWeatherAlertDb = object : EntityInsertAdapter<org.belrelix.wtplant.database.model.WeatherAlertDb>() {
      // Same replace rule as the WeatherState adapter: a row clashing on the table's key is
      // overwritten as a whole.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `WeatherAlert` (`alertType`,`isActive`,`lastUpdatedTimestamp`,`startTimestamp`,`isSnoozed`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: org.belrelix.wtplant.database.model.WeatherAlertDb) {
        val _tmp: String = __weatherTypeConverter.fromWeatherAlertType(entity.alertType)
        statement.bindText(1, _tmp)
        // Booleans are stored as 1 or 0. The activeAlerts query depends on isActive being exactly
        // 1 for true.
        val _tmp_1: Int = if (entity.isActive) 1 else 0
        statement.bindLong(2, _tmp_1.toLong())
        statement.bindLong(3, entity.lastUpdatedTimestamp)
        statement.bindLong(4, entity.startTimestamp)
        val _tmp_2: Int = if (entity.isSnoozed) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
      }
    }
  }

  /**
   * All alerts are inserted in one write transaction, so an exception on any of them rolls the
   * whole batch back. An empty list writes no row.
   */
  public override suspend fun saveWeatherAlerts(alerts: List<org.belrelix.wtplant.database.model.WeatherAlertDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWeatherAlertDb.insert(_connection, alerts)
  }

  /**
   * Returns the SQLite rowid of the inserted row. When a clashing row was replaced, the id belongs
   * to the new row.
   */
  public override suspend fun saveWeatherState(state: org.belrelix.wtplant.database.model.WeatherStateDb): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfWeatherStateDb.insertAndReturnId(_connection, state)
    _result
  }

  public override fun getWeatherStateFlow(): Flow<org.belrelix.wtplant.database.model.WeatherStateDb?> {
    // There is no ORDER BY. With more than one row in WeatherState, which row comes back is not
    // defined. With no rows, the flow emits null.
    // Re-runs the query and emits again each time the WeatherState table is written, including by
    // deleteState and saveWeatherState.
    return createFlow(__db, false, arrayOf("WeatherState"), WeatherDaoCall(this, 0)) as Flow<org.belrelix.wtplant.database.model.WeatherStateDb?>
  }

  /**
   * Reads once on a read-only connection and, unlike getWeatherStateFlow, does not follow later
   * writes.
   */
  public override suspend fun getWeatherType(): org.belrelix.wtplant.database.model.WeatherTypeDb? =
      performSuspending(__db, true, false, WeatherDaoCall(this, 1)) as org.belrelix.wtplant.database.model.WeatherTypeDb?

  public override suspend fun deleteState(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM WeatherState"
    // Removes every WeatherState row, so later reads of the state or the weather type find nothing
    // and return null.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // One step runs the whole DELETE. The statement yields no rows, so the Boolean from step is
      // not needed.
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even when step throws. The exception then leaves
      // the block and the write transaction is not kept.
      _stmt.close()
    }
  }

  public override suspend fun deleteAlerts(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM WeatherAlert"
    // Clears every alert, whether active, snoozed or neither. activeAlerts then emits an empty
    // list.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun allAlerts(): List<org.belrelix.wtplant.database.model.WeatherAlertDb> =
      performSuspending(__db, true, false, WeatherDaoCall(this, 2)) as List<org.belrelix.wtplant.database.model.WeatherAlertDb>

  /**
   * Resets the snooze flag on every alert in one statement. isActive and the timestamps stay as
   * they are, and because the table is written, activeAlerts emits again.
   */
  public override suspend fun unSnoozeAllAlerts(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE WeatherAlert SET isSnoozed = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A stored alert with the same key is replaced as a whole row by this object's values.
   */
  public override suspend fun saveAlert(alert: org.belrelix.wtplant.database.model.WeatherAlertDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWeatherAlertDb.insert(_connection, alert)
  }

  /**
   * Read-only connection without a transaction.
   */
  public override suspend fun getAlert(alertType: org.belrelix.wtplant.database.model.WeatherAlertTypeDb): org.belrelix.wtplant.database.model.WeatherAlertDb? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM WeatherAlert WHERE alertType == ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The argument is bound as the enum's name from __WeatherAlertTypeDb_enumToString, so a row
      // matches only when its stored alertType text is exactly that name.
      val _tmp: String = __WeatherAlertTypeDb_enumToString(alertType)
      _stmt.bindText(_argIndex, _tmp)
      // Column positions are looked up by name after prepare. A missing column throws here rather
      // than letting a wrong field be read.
      val _columnIndexOfAlertType: Int = getColumnIndexOrThrow(_stmt, "alertType")
      val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
      val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
      val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
      val _columnIndexOfIsSnoozed: Int = getColumnIndexOrThrow(_stmt, "isSnoozed")
      val _result: org.belrelix.wtplant.database.model.WeatherAlertDb?
      if (_stmt.step()) {
        val _tmpAlertType_1: org.belrelix.wtplant.database.model.WeatherAlertTypeDb
        val _tmp_1: String
        // alertType is read as non-null text and mapped back through the shared converter, the
        // reverse of what the insert adapter writes.
        _tmp_1 = _stmt.getText(_columnIndexOfAlertType)
        _tmpAlertType_1 = __weatherTypeConverter.toWeatherAlertType(_tmp_1)
        val _tmpIsActive: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsActive).toInt()
        // Any non-zero integer reads as true. For example, a stored 2 gives isActive true.
        _tmpIsActive = _tmp_2 != 0
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
        val _tmpStartTimestamp: Long
        _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
        val _tmpIsSnoozed: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsSnoozed).toInt()
        _tmpIsSnoozed = _tmp_3 != 0
        _result = org.belrelix.wtplant.database.model.WeatherAlertDb(_tmpAlertType_1,_tmpIsActive,
            _tmpLastUpdatedTimestamp, _tmpStartTimestamp, _tmpIsSnoozed)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun activeAlerts(): Flow<List<org.belrelix.wtplant.database.model.WeatherAlertDb>> {
    // "IS 1" matches only the stored value 1. Booleans are written as 1 or 0, so this selects
    // exactly the rows saved with isActive true. When reading back, any non-zero value counts as
    // true.
    // Re-emits whenever WeatherAlert changes, even when the active set stays the same. With no
    // active alerts it emits an empty list.
    return createFlow(__db, false, arrayOf("WeatherAlert"), WeatherDaoCall(this, 3)) as Flow<List<org.belrelix.wtplant.database.model.WeatherAlertDb>>
  }

  /**
   * The when covers all six constants without an else. A constant added to WeatherAlertTypeDb
   * therefore stops this from compiling until it gets a branch.
   */
  private fun __WeatherAlertTypeDb_enumToString(_value: WeatherAlertTypeDb): String = when (_value) {
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.LOW_TEMPERATURE ->
  		"LOW_TEMPERATURE"
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.HIGH_TEMPERATURE ->
  		"HIGH_TEMPERATURE"
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.PRECIPITATION ->
  		"PRECIPITATION"
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.HIGH_PRECIPITATION ->
  		"HIGH_PRECIPITATION"
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.ZERO_DEGREES ->
  		"ZERO_DEGREES"
  	org.belrelix.wtplant.database.model.WeatherAlertTypeDb.STRONG_WIND ->
  		"STRONG_WIND"
  }

  /**
   * Matching is exact and case-sensitive. For example, "RAIN" gives RAIN, while "rain" throws
   * IllegalArgumentException, which ends the read that called it.
   */
  private fun __WeatherTypeDb_stringToEnum(_value: String): WeatherTypeDb = when (_value) {
      "PARTLY_CLOUD" -> org.belrelix.wtplant.database.model.WeatherTypeDb.PARTLY_CLOUD
      "FOG" -> org.belrelix.wtplant.database.model.WeatherTypeDb.FOG
      "SUN" -> org.belrelix.wtplant.database.model.WeatherTypeDb.SUN
      "RAIN" -> org.belrelix.wtplant.database.model.WeatherTypeDb.RAIN
      "SNOW" -> org.belrelix.wtplant.database.model.WeatherTypeDb.SNOW
      "WIND" -> org.belrelix.wtplant.database.model.WeatherTypeDb.WIND
      "CLOUD" -> org.belrelix.wtplant.database.model.WeatherTypeDb.CLOUD
      "NIGHT" -> org.belrelix.wtplant.database.model.WeatherTypeDb.NIGHT
      "STORM" -> org.belrelix.wtplant.database.model.WeatherTypeDb.STORM
      "HEAVY_RAIN" -> org.belrelix.wtplant.database.model.WeatherTypeDb.HEAVY_RAIN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getWeatherStateFlow (WeatherDaoCall kind 0).
     */
    @JvmStatic
    public fun daoCallFirst(dao: WeatherDao_Impl, _connection: SQLiteConnection): org.belrelix.wtplant.database.model.WeatherStateDb? {
      // Column indexes are resolved once before stepping, so every field read below uses a fixed
      // position.
      val _sql: String = "SELECT * FROM WeatherState LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfTemperature: Int = getColumnIndexOrThrow(_stmt, "temperature")
        val _columnIndexOfTemperatureMin: Int = getColumnIndexOrThrow(_stmt, "temperatureMin")
        val _columnIndexOfTemperatureMax: Int = getColumnIndexOrThrow(_stmt, "temperatureMax")
        val _columnIndexOfPressure: Int = getColumnIndexOrThrow(_stmt, "pressure")
        val _columnIndexOfHumidity: Int = getColumnIndexOrThrow(_stmt, "humidity")
        val _columnIndexOfUvi: Int = getColumnIndexOrThrow(_stmt, "uvi")
        val _columnIndexOfWindSpeedCurrent: Int = getColumnIndexOrThrow(_stmt, "windSpeedCurrent")
        val _columnIndexOfWindSpeedMax: Int = getColumnIndexOrThrow(_stmt, "windSpeedMax")
        val _columnIndexOfWindGust: Int = getColumnIndexOrThrow(_stmt, "windGust")
        val _columnIndexOfRainInHour: Int = getColumnIndexOrThrow(_stmt, "rainInHour")
        val _columnIndexOfHourlyRain: Int = getColumnIndexOrThrow(_stmt, "hourlyRain")
        val _columnIndexOfSnowInHour: Int = getColumnIndexOrThrow(_stmt, "snowInHour")
        val _columnIndexOfHourlySnow: Int = getColumnIndexOrThrow(_stmt, "hourlySnow")
        val _columnIndexOfPrecipitation: Int = getColumnIndexOrThrow(_stmt, "precipitation")
        val _columnIndexOfHourlyPrecipitation: Int = getColumnIndexOrThrow(_stmt, "hourlyPrecipitation")
        val _columnIndexOfWeatherType: Int = getColumnIndexOrThrow(_stmt, "weatherType")
        val _result: org.belrelix.wtplant.database.model.WeatherStateDb?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpTemperature: Double
          _tmpTemperature = _stmt.getDouble(_columnIndexOfTemperature)
          val _tmpTemperatureMin: Double
          _tmpTemperatureMin = _stmt.getDouble(_columnIndexOfTemperatureMin)
          val _tmpTemperatureMax: Double
          _tmpTemperatureMax = _stmt.getDouble(_columnIndexOfTemperatureMax)
          val _tmpPressure: Int?
          if (_stmt.isNull(_columnIndexOfPressure)) {
            _tmpPressure = null
          } else {
            // getLong followed by toInt keeps the low 32 bits. Values written from an Int come
            // back unchanged.
            _tmpPressure = _stmt.getLong(_columnIndexOfPressure).toInt()
          }
          val _tmpHumidity: Int?
          if (_stmt.isNull(_columnIndexOfHumidity)) {
            _tmpHumidity = null
          } else {
            _tmpHumidity = _stmt.getLong(_columnIndexOfHumidity).toInt()
          }
          val _tmpUvi: Double?
          if (_stmt.isNull(_columnIndexOfUvi)) {
            _tmpUvi = null
          } else {
            _tmpUvi = _stmt.getDouble(_columnIndexOfUvi)
          }
          val _tmpWindSpeedCurrent: Double?
          if (_stmt.isNull(_columnIndexOfWindSpeedCurrent)) {
            _tmpWindSpeedCurrent = null
          } else {
            _tmpWindSpeedCurrent = _stmt.getDouble(_columnIndexOfWindSpeedCurrent)
          }
          val _tmpWindSpeedMax: Double?
          if (_stmt.isNull(_columnIndexOfWindSpeedMax)) {
            _tmpWindSpeedMax = null
          } else {
            _tmpWindSpeedMax = _stmt.getDouble(_columnIndexOfWindSpeedMax)
          }
          val _tmpWindGust: Double?
          if (_stmt.isNull(_columnIndexOfWindGust)) {
            _tmpWindGust = null
          } else {
            _tmpWindGust = _stmt.getDouble(_columnIndexOfWindGust)
          }
          val _tmpRainInHour: Double?
          if (_stmt.isNull(_columnIndexOfRainInHour)) {
            _tmpRainInHour = null
          } else {
            _tmpRainInHour = _stmt.getDouble(_columnIndexOfRainInHour)
          }
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfHourlyRain)
          val _tmpHourlyRain: List<Double>
          // filterNotNull drops null elements. If the converter yields [1.0, null, 2.0], the
          // entity gets [1.0, 2.0], and every value after the gap moves up one index.
          _tmpHourlyRain = dao.__weatherTypeConverter.toNullableDoubleList(_tmp).filterNotNull()
          val _tmpSnowInHour: Double?
          if (_stmt.isNull(_columnIndexOfSnowInHour)) {
            _tmpSnowInHour = null
          } else {
            _tmpSnowInHour = _stmt.getDouble(_columnIndexOfSnowInHour)
          }
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfHourlySnow)
          val _tmpHourlySnow: List<Double>
          _tmpHourlySnow = dao.__weatherTypeConverter.toNullableDoubleList(_tmp_1).filterNotNull()
          val _tmpPrecipitation: Int
          _tmpPrecipitation = _stmt.getLong(_columnIndexOfPrecipitation).toInt()
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfHourlyPrecipitation)
          val _tmpHourlyPrecipitation: List<Int>
          // No null filtering happens here; the list is whatever toIntList returns for the stored
          // text.
          _tmpHourlyPrecipitation = dao.__intListConverter.toIntList(_tmp_2)
          val _tmp_3: String
          // Read with getText without an isNull check, because the column maps to a non-null
          // field.
          _tmp_3 = _stmt.getText(_columnIndexOfWeatherType)
          val _tmpWeatherType: org.belrelix.wtplant.database.model.WeatherTypeDb
          _tmpWeatherType = dao.__weatherTypeConverter.toWeatherType(_tmp_3)
          _result = org.belrelix.wtplant.database.model.WeatherStateDb(_tmpId,_tmpTimestamp, _tmpTemperature,
              _tmpTemperatureMin, _tmpTemperatureMax, _tmpPressure, _tmpHumidity, _tmpUvi,
              _tmpWindSpeedCurrent, _tmpWindSpeedMax, _tmpWindGust, _tmpRainInHour, _tmpHourlyRain,
              _tmpSnowInHour, _tmpHourlySnow, _tmpPrecipitation, _tmpHourlyPrecipitation,
              _tmpWeatherType)
        } else {
          _result = null
        }
        // The return sits inside try, so finally still closes the statement before the entity
        // reaches the caller.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getWeatherType (WeatherDaoCall kind 1).
     */
    @JvmStatic
    public fun daoCallSecond(dao: WeatherDao_Impl, _connection: SQLiteConnection): org.belrelix.wtplant.database.model.WeatherTypeDb? {
      // Only one column is selected, so it is read by position 0 rather than looked up by name.
      val _sql: String = "SELECT weatherType FROM WeatherState LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: org.belrelix.wtplant.database.model.WeatherTypeDb?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // Text outside the known names makes __WeatherTypeDb_stringToEnum throw
          // IllegalArgumentException, which propagates to the caller.
          _result = if (_tmp == null) null else dao.__WeatherTypeDb_stringToEnum(_tmp)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of allAlerts (WeatherDaoCall kind 2).
     */
    @JvmStatic
    public fun daoCallThird(dao: WeatherDao_Impl, _connection: SQLiteConnection): List<org.belrelix.wtplant.database.model.WeatherAlertDb> {
      // No WHERE and no ORDER BY: every alert is returned in whatever order SQLite scans them. An
      // empty table gives an empty list.
      val _sql: String = "SELECT * FROM WeatherAlert"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAlertType: Int = getColumnIndexOrThrow(_stmt, "alertType")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfIsSnoozed: Int = getColumnIndexOrThrow(_stmt, "isSnoozed")
        // A new list is built on each call, so two reads never share one list.
        val _result: MutableList<org.belrelix.wtplant.database.model.WeatherAlertDb> = mutableListOf()
        // Steps until SQLite reports no more rows and adds one WeatherAlertDb per row.
        while (_stmt.step()) {
          val _item: org.belrelix.wtplant.database.model.WeatherAlertDb
          val _tmpAlertType: org.belrelix.wtplant.database.model.WeatherAlertTypeDb
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAlertType)
          _tmpAlertType = dao.__weatherTypeConverter.toWeatherAlertType(_tmp)
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          val _tmpIsSnoozed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSnoozed).toInt()
          _tmpIsSnoozed = _tmp_2 != 0
          _item = org.belrelix.wtplant.database.model.WeatherAlertDb(_tmpAlertType,_tmpIsActive, _tmpLastUpdatedTimestamp,
              _tmpStartTimestamp, _tmpIsSnoozed)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of activeAlerts (WeatherDaoCall kind 3).
     */
    @JvmStatic
    public fun daoCallFourth(dao: WeatherDao_Impl, _connection: SQLiteConnection): List<org.belrelix.wtplant.database.model.WeatherAlertDb> {
      // The row mapping below matches daoCallThird and only the WHERE clause differs, so a change
      // to the alert columns has to be made in both.
      val _sql: String = "SELECT * FROM WeatherAlert WHERE isActive IS 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAlertType: Int = getColumnIndexOrThrow(_stmt, "alertType")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
        val _columnIndexOfIsSnoozed: Int = getColumnIndexOrThrow(_stmt, "isSnoozed")
        val _result: MutableList<org.belrelix.wtplant.database.model.WeatherAlertDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: org.belrelix.wtplant.database.model.WeatherAlertDb
          val _tmpAlertType: org.belrelix.wtplant.database.model.WeatherAlertTypeDb
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAlertType)
          _tmpAlertType = dao.__weatherTypeConverter.toWeatherAlertType(_tmp)
          val _tmpIsActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp_1 != 0
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_columnIndexOfLastUpdatedTimestamp)
          val _tmpStartTimestamp: Long
          _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
          val _tmpIsSnoozed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSnoozed).toInt()
          _tmpIsSnoozed = _tmp_2 != 0
          _item = org.belrelix.wtplant.database.model.WeatherAlertDb(_tmpAlertType,_tmpIsActive,
              _tmpLastUpdatedTimestamp, _tmpStartTimestamp, _tmpIsSnoozed)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
