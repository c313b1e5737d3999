/*
 * Stores and reads recognition sessions and their results in SQLite through a RoomDatabase. Every
 * write runs through performSuspending as a writable call inside a transaction.
 * loadRecognitionSession and loadRecognitionResultByTrackingId instead return Flows from
 * createFlow, which run their query again whenever their table changes. Session rows and result
 * rows share only the trackingId text. Inserts and reads turn Status into text through
 * RecognitionSessionStatusConverter, but the updates use __Status_enumToString, so both mappings
 * must produce the same strings.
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
import org.belrelix.wtplant.database.converters.RecognitionSessionStatusConverter
import org.belrelix.wtplant.database.model.RecognitionResultDb
import org.belrelix.wtplant.database.model.RecognitionSession
import org.belrelix.wtplant.database.model.RecognitionSession.Status

@Suppress("ktlint")
class RecognitionDao_Impl(
    __db: RoomDatabase,
) : RecognitionDao() {
    /**
     * Every method gets its connection from this database through performSuspending or createFlow;
     * no connection is kept between calls.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertRecognitionSession call; it holds the session
     * INSERT text and the binding order for its columns.
     */
    private val __insertAdapterOfRecognitionSession: EntityInsertAdapter<RecognitionSession>

    /**
     * Built once in init and reused by insertRecognitionResults; it holds the result INSERT text
     * and the binding order for its columns.
     */
    private val __insertAdapterOfRecognitionResultDb: EntityInsertAdapter<RecognitionResultDb>

    /**
     * insertRecognitionSession writes status text with this converter and loadRecognitionSession
     * reads it back with it; a read that maps to null throws.
     */
    private val __recognitionSessionStatusConverter: RecognitionSessionStatusConverter =
        RecognitionSessionStatusConverter()


    init {
        this.__db = __db
        // Binding indexes 1 to 5 must follow the column order in the INSERT text: id, trackingId,
        // status, sharpness, brightness. With OR ABORT, a conflicting row makes the insert throw
        // instead of replacing the existing row.
        this.__insertAdapterOfRecognitionSession = object : EntityInsertAdapter<RecognitionSession>() {
            // nullif(?, 0) lets SQLite assign the id when the entity still has the default 0
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `RecognitionSession` (`id`,`trackingId`,`status`,`sharpness`,`brightness`) VALUES (nullif(?, 0),?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RecognitionSession) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.trackingId)
                // If the converter maps a status to null, it is stored as NULL, and
                // loadRecognitionSession later rejects that row with an error.
                val _tmpStatus: String? =
                    __recognitionSessionStatusConverter.fromRecognitionSessionStatus(entity.status)
                if (_tmpStatus == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpStatus)
                }
                // A null sharpness or brightness is stored as SQL NULL, so a session that has not
                // been measured yet reads back with nulls rather than 0.0.
                val _tmpSharpness: Double? = entity.sharpness
                if (_tmpSharpness == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(4, _tmpSharpness)
                }
                val _tmpBrightness: Double? = entity.brightness
                if (_tmpBrightness == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, _tmpBrightness)
                }
            }
        }
        // OR REPLACE differs from the session insert. A result whose nonzero id, for example 12,
        // already exists overwrites that row, while id 0 always adds a new row.
        this.__insertAdapterOfRecognitionResultDb = object : EntityInsertAdapter<RecognitionResultDb>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `RecognitionResultDb` (`id`,`trackingId`,`serverImageId`,`serverObjectId`,`image`,`ref`,`ref2`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RecognitionResultDb) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.trackingId)
                statement.bindText(3, entity.serverImageId)
                statement.bindText(4, entity.serverObjectId)
                // image, ref and ref2 are nullable and are bound as NULL when absent. trackingId,
                // serverImageId and serverObjectId are always bound as text.
                val _tmpImage: String? = entity.image
                if (_tmpImage == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpImage)
                }
                val _tmpRef: String? = entity.ref
                if (_tmpRef == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpRef)
                }
                val _tmpRef2: String? = entity.ref2
                if (_tmpRef2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpRef2)
                }
            }
        }
    }

    /**
     * The two flags make this a writable call run in a transaction; a conflicting id throws from
     * the OR ABORT insert and leaves the table unchanged.
     */
    public override suspend fun insertRecognitionSession(session: RecognitionSession): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRecognitionSession.insert(_connection, session)
    }

    /**
     * The Flow watches the whole RecognitionSession table, so any change to that table runs the
     * query again, not only changes to this trackingId. It emits null while no row matches.
     */
    public override fun loadRecognitionSession(trackingId: String): Flow<RecognitionSession?> {
        // LIMIT 1 returns a single row even if several sessions share the trackingId, and SQLite
        // decides which one.
        val _sql: String = "SELECT * FROM RecognitionSession WHERE trackingId = ? LIMIT 1"
        return createFlow(__db, false, arrayOf("RecognitionSession")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, trackingId)
                // Column positions are looked up by name in the SELECT * result, so a missing
                // column throws here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTrackingId: Int = getColumnIndexOrThrow(_stmt, "trackingId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfSharpness: Int = getColumnIndexOrThrow(_stmt, "sharpness")
                val _columnIndexOfBrightness: Int = getColumnIndexOrThrow(_stmt, "brightness")
                var _result: RecognitionSession?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTrackingId: String
                    _tmpTrackingId = _stmt.getText(_columnIndexOfTrackingId)
                    val _tmpStatus: Status
                    // The status text is read as nullable so that the converter also sees NULL.
                    // Both NULL and any text the converter cannot map end in the error below,
                    // which throws from the query.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmp_1: Status? = __recognitionSessionStatusConverter.toRecognitionSessionStatus(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'org.belrelix.wtplant.database.model.RecognitionSession.Status', but it was NULL.")
                    } else {
                        _tmpStatus = _tmp_1
                    }
                    val _tmpSharpness: Double?
                    if (_stmt.isNull(_columnIndexOfSharpness)) {
                        _tmpSharpness = null
                    } else {
                        _tmpSharpness = _stmt.getDouble(_columnIndexOfSharpness)
                    }
                    val _tmpBrightness: Double?
                    if (_stmt.isNull(_columnIndexOfBrightness)) {
                        _tmpBrightness = null
                    } else {
                        _tmpBrightness = _stmt.getDouble(_columnIndexOfBrightness)
                    }
                    _result = RecognitionSession(
                        id = _tmpId,
                        trackingId = _tmpTrackingId,
                        status = _tmpStatus,
                        sharpness = _tmpSharpness,
                        brightness = _tmpBrightness,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a read or the status check
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Sets status, sharpness and brightness together on every row with this trackingId. If no row
     * matches, nothing changes and no error is raised. Passing null for sharpness or brightness
     * clears the stored value rather than keeping it.
     */
    public override suspend fun updateRecognitionSessionById(
        trackingId: String,
        status: RecognitionSession.Status,
        sharpness: Double?,
        brightness: Double?,
    ): Unit {
        val _sql: String = "UPDATE RecognitionSession SET status = ?, sharpness = ?, brightness = ? WHERE trackingId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Status is written as its enum name through __Status_enumToString, not through
                // the converter that insert uses.
                _stmt.bindText(_argIndex, __Status_enumToString(status))
                _argIndex = 2
                if (sharpness == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindDouble(_argIndex, sharpness)
                }
                _argIndex = 3
                if (brightness == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindDouble(_argIndex, brightness)
                }
                _argIndex = 4
                _stmt.bindText(_argIndex, trackingId)
                // A single step runs the UPDATE; the number of changed rows is not returned.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Changes only status and leaves the stored sharpness and brightness as they are; otherwise it
     * behaves like updateRecognitionSessionById.
     */
    public override suspend fun updateRecognitionSessionStatusById(trackingId: String, status: RecognitionSession.Status): Unit {
        val _sql: String = "UPDATE RecognitionSession SET status = ? WHERE trackingId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __Status_enumToString(status))
                _argIndex = 2
                _stmt.bindText(_argIndex, trackingId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Inserts the whole list in one transaction and returns the row ids in list order; a result
     * with id 0 gets the id that SQLite assigned.
     */
    public override suspend fun insertRecognitionResults(recognitionResultData: List<RecognitionResultDb>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRecognitionResultDb.insertAndReturnIdsList(_connection, recognitionResultData)
    }

    /**
     * The query work is passed to createFlow as a StringDaoCall built from trackingId and 5
     * instead of a lambda, and the result is cast to the list type. The Flow runs again whenever
     * RecognitionResultDb changes.
     */
    public override fun loadRecognitionResultByTrackingId(trackingId: String): Flow<List<RecognitionResultDb>> {
      return createFlow(__db, false, arrayOf("RecognitionResultDb"), StringDaoCall(trackingId, 5)) as Flow<List<RecognitionResultDb>>
    }

    /**
     * Removes every result row for every trackingId but leaves sessions untouched; emptying both
     * tables also needs clearRecognitionSession.
     */
    public override suspend fun clearRecognitionResults(): Unit {
        val _sql: String = "DELETE FROM RecognitionResultDb"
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
     * Removes every session row but leaves RecognitionResultDb as it is.
     */
    public override suspend fun clearRecognitionSession(): Unit {
        val _sql: String = "DELETE FROM RecognitionSession"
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
     * The when must cover every Status constant because it is an expression, so adding a constant
     * needs a branch here; the string it returns is what the updates store.
     */
    private fun __Status_enumToString(_value: Status): String = when (_value) {
        Status.NOT_PROCESSED -> "NOT_PROCESSED"
        Status.SHARPNESS_AND_BRIGHTNESS_CALCULATED -> "SHARPNESS_AND_BRIGHTNESS_CALCULATED"
        Status.UPLOADED_SUCCESSFULLY -> "UPLOADED_SUCCESSFULLY"
        Status.ERROR_CONFIG_NOT_LOADED -> "ERROR_CONFIG_NOT_LOADED"
        Status.ERROR_CONFIG_UNSUPPORTED_CAMERA -> "ERROR_CONFIG_UNSUPPORTED_CAMERA"
        Status.ERROR_IMAGE_IS_SMALL -> "ERROR_IMAGE_IS_SMALL"
        Status.ERROR_IMAGE_IS_DARK -> "ERROR_IMAGE_IS_DARK"
        Status.ERROR_IMAGE_IS_LIGHT -> "ERROR_IMAGE_IS_LIGHT"
        Status.ERROR_IMAGE_IS_BLURRED -> "ERROR_IMAGE_IS_BLURRED"
        Status.ERROR_IMAGE_UPLOAD_FAILED -> "ERROR_IMAGE_UPLOAD_FAILED"
        Status.ERROR_CONFIG_SERVER_ERROR -> "ERROR_CONFIG_SERVER_ERROR"
    }

    public companion object {
        /**
         * Returns no converter classes because the status converter is created directly in this
         * class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of loadRecognitionResultByTrackingId (StringDaoCall kind 5).
     */
    @JvmStatic
    public fun stringCall(trackingId: String, _connection: SQLiteConnection): List<RecognitionResultDb> {
      // Has no ORDER BY, so rows for the trackingId come back in whatever order SQLite returns
      // them.
      val _sql: String = "SELECT * FROM RecognitionResultDb WHERE trackingId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, trackingId)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTrackingId: Int = getColumnIndexOrThrow(_stmt, "trackingId")
          val _columnIndexOfServerImageId: Int = getColumnIndexOrThrow(_stmt, "serverImageId")
          val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
          val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
          val _columnIndexOfRef2: Int = getColumnIndexOrThrow(_stmt, "ref2")
          // When no row matches, the loop body never runs and an empty list is returned, never
          // null.
          val _result: MutableList<RecognitionResultDb> = mutableListOf<RecognitionResultDb>()
          while (_stmt.step()) {
              val _item: RecognitionResultDb
              val _tmpId: Long
              _tmpId = _stmt.getLong(_columnIndexOfId)
              val _tmpTrackingId: String
              // trackingId, serverImageId and serverObjectId are read without a null check, which
              // matches their non-null binding on insert.
              _tmpTrackingId = _stmt.getText(_columnIndexOfTrackingId)
              val _tmpServerImageId: String
              _tmpServerImageId = _stmt.getText(_columnIndexOfServerImageId)
              val _tmpServerObjectId: String
              _tmpServerObjectId = _stmt.getText(_columnIndexOfServerObjectId)
              val _tmpImage: String?
              if (_stmt.isNull(_columnIndexOfImage)) {
                  _tmpImage = null
              } else {
                  _tmpImage = _stmt.getText(_columnIndexOfImage)
              }
              val _tmpRef: String?
              if (_stmt.isNull(_columnIndexOfRef)) {
                  _tmpRef = null
              } else {
                  _tmpRef = _stmt.getText(_columnIndexOfRef)
              }
              val _tmpRef2: String?
              if (_stmt.isNull(_columnIndexOfRef2)) {
                  _tmpRef2 = null
              } else {
                  _tmpRef2 = _stmt.getText(_columnIndexOfRef2)
              }
              _item = RecognitionResultDb(
                  id = _tmpId,
                  trackingId = _tmpTrackingId,
                  serverImageId = _tmpServerImageId,
                  serverObjectId = _tmpServerObjectId,
                  image = _tmpImage,
                  ref = _tmpRef,
                  ref2 = _tmpRef2,
              )
              _result.add(_item)
          }
          return _result
      } finally {
          _stmt.close()
      }
    }
    }
}
