/*
 * Room's implementation of HistoryRecognitionDao. All writes go through one insert adapter that
 * binds a HistoryRecognitionDb into an INSERT OR REPLACE statement. Every view read builds a
 * HistoryRecognitionDbView and its optional DynamicDataDb from one joined row in
 * __readHistoryRecognitionDbView. The suspending methods use performSuspending. The blocking
 * insertRecognitions and clearRecognitions use performBlocking and run on the calling thread. The
 * Flow methods use createFlow, which re-runs their query when the listed tables change. The
 * single-row reads by tracking id go through HistoryRecognitionDaoStringCall to the companion
 * functions.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.GuideTypeConverter
import org.belrelix.wtplant.database.converters.StringListConverter
import org.belrelix.wtplant.database.converters.TagsConverter
import org.belrelix.wtplant.database.model.CategoryDb
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDbView

/**
 * The category is stored as its name. Reads come from HistoryRecognitionDbView joined with the
 * cached dynamic data of the first result's object.
 */
@Suppress("UNCHECKED_CAST")
class HistoryRecognitionDao_Impl(
  __db: RoomDatabase,
) : HistoryRecognitionDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfHistoryRecognitionDb: EntityInsertAdapter<HistoryRecognitionDb>

  /**
   * The three converters are created once per DAO and shared by every row read.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __tagsConverter: TagsConverter = TagsConverter()

  private val __guideTypeConverter: GuideTypeConverter = GuideTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfHistoryRecognitionDb = object : EntityInsertAdapter<HistoryRecognitionDb>() {
      // OR REPLACE means inserting a recognition whose key already exists deletes the old row and
      // writes the new one in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `HistoryRecognitionDb` (`trackingId`,`serverImagePre`,`serverImageRaw`,`identificationResults`,`diagnosingResults`,`category`,`diagnose`,`firstElementServerObjectId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HistoryRecognitionDb) {
        statement.bindText(1, entity.trackingId)
        statement.bindText(2, entity.serverImagePre)
        val _tmpServerImageRaw: String? = entity.serverImageRaw
        if (_tmpServerImageRaw == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerImageRaw)
        }
        val _tmpIdentificationResults: String? = entity.identificationResults
        if (_tmpIdentificationResults == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpIdentificationResults)
        }
        val _tmpDiagnosingResults: String? = entity.diagnosingResults
        if (_tmpDiagnosingResults == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDiagnosingResults)
        }
        // The category is written as its enum name and read back with CategoryDb.valueOf, so
        // renaming an entry makes older rows fail to load with IllegalArgumentException.
        statement.bindText(6, entity.category.name)
        // The boolean is stored as 1 or 0; the read side treats any non-zero value as true.
        val _tmp: Int = if (entity.diagnose) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindText(8, entity.firstElementServerObjectId)
      }
    }
  }

  public override suspend fun insertRecognition(recognition: HistoryRecognitionDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHistoryRecognitionDb.insert(_connection, recognition)
  }

  /**
   * Runs on the calling thread inside a write transaction, which lets it share a caller's
   * runInTransaction block with clearRecognitions.
   */
  public override fun insertRecognitions(recognitions: List<HistoryRecognitionDb>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHistoryRecognitionDb.insert(_connection, recognitions)
  }

  public override fun clearRecognitions() {
    val _sql: String = "DELETE FROM HistoryRecognitionDb"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // DELETE returns no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Throws when no row has this tracking id.
   */
  public override suspend fun getRecognitionByTrackingId(trackingId: String): HistoryRecognitionDbView =
      performSuspending(__db, true, false, HistoryRecognitionDaoStringCall(trackingId, this, 0)) as HistoryRecognitionDbView

  /**
   * The flag false means no transaction. The query re-runs whenever Room reports a change to
   * either listed table name.
   */
  public override fun getRecognitionByTrackingIdFlow(trackingId: String): Flow<HistoryRecognitionDbView?> =
      createFlow(__db, false, arrayOf("HistoryRecognitionDbView", "DynamicDataDb"), HistoryRecognitionDaoStringCall(trackingId, this, 1)) as Flow<HistoryRecognitionDbView?>

  public override fun getRecognitionsUpdates(): Flow<List<HistoryRecognitionDbView>> {
    // The same SQL as VIEW_WITH_DYNAMIC_DATA with no WHERE clause, so it lists every recognition.
    val _sql: String = "SELECT * FROM HistoryRecognitionDbView LEFT JOIN DynamicDataDb ON HistoryRecognitionDbView.firstElementServerObjectId = DynamicDataDb.serverObjectId"
    return createFlow(__db, false, arrayOf("HistoryRecognitionDbView", "DynamicDataDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<HistoryRecognitionDbView> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readHistoryRecognitionDbView(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRecognitionsFirstServerObjectIds(): List<String> {
    val _sql: String = "SELECT firstElementServerObjectId FROM HistoryRecognitionDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Index 0 is the only selected column.
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads one joined row; the dynamic data is null when the join found no DynamicDataDb row.
   */
  private fun __readHistoryRecognitionDbView(_stmt: SQLiteStatement): HistoryRecognitionDbView {
    val _columnIndexOfTrackingId: Int = getColumnIndexOrThrow(_stmt, "trackingId")
    val _columnIndexOfServerImagePre: Int = getColumnIndexOrThrow(_stmt, "serverImagePre")
    val _columnIndexOfServerImageRaw: Int = getColumnIndexOrThrow(_stmt, "serverImageRaw")
    val _columnIndexOfIdentificationResults: Int = getColumnIndexOrThrow(_stmt, "identificationResults")
    val _columnIndexOfDiagnosingResults: Int = getColumnIndexOrThrow(_stmt, "diagnosingResults")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    val _columnIndexOfDiagnose: Int = getColumnIndexOrThrow(_stmt, "diagnose")
    val _columnIndexOfFirstElementServerObjectId: Int = getColumnIndexOrThrow(_stmt, "firstElementServerObjectId")
    // serverObjectId comes only from DynamicDataDb, so it is NULL exactly when the LEFT JOIN
    // matched nothing.
    val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
    val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
    val _columnIndexOfBotanicalName: Int = getColumnIndexOrThrow(_stmt, "botanicalName")
    val _columnIndexOfCname: Int = getColumnIndexOrThrow(_stmt, "cname")
    val _columnIndexOfCommonNames: Int = getColumnIndexOrThrow(_stmt, "commonNames")
    val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
    val _columnIndexOfGuide: Int = getColumnIndexOrThrow(_stmt, "guide")
    val _columnIndexOfServerImageId: Int = getColumnIndexOrThrow(_stmt, "serverImageId")
    val _columnIndexOfLoadTimeStamp: Int = getColumnIndexOrThrow(_stmt, "loadTimeStamp")
    val _tmpDynamicDataDb: DynamicDataDb?
    if (_stmt.isNull(_columnIndexOfServerObjectId)) {
      _tmpDynamicDataDb = null
    } else {
      _tmpDynamicDataDb = DynamicDataDb(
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
    }
    return HistoryRecognitionDbView(
      trackingId = _stmt.getText(_columnIndexOfTrackingId),
      serverImagePre = _stmt.getText(_columnIndexOfServerImagePre),
      serverImageRaw = if (_stmt.isNull(_columnIndexOfServerImageRaw)) null else _stmt.getText(_columnIndexOfServerImageRaw),
      identificationResults = if (_stmt.isNull(_columnIndexOfIdentificationResults)) null else _stmt.getText(_columnIndexOfIdentificationResults),
      diagnosingResults = if (_stmt.isNull(_columnIndexOfDiagnosingResults)) null else _stmt.getText(_columnIndexOfDiagnosingResults),
      category = CategoryDb.valueOf(_stmt.getText(_columnIndexOfCategory)),
      diagnose = _stmt.getLong(_columnIndexOfDiagnose).toInt() != 0,
      firstElementServerObjectId = _stmt.getText(_columnIndexOfFirstElementServerObjectId),
      dynamicDataDb = _tmpDynamicDataDb,
    )
  }

  public companion object {
    /**
     * The converters are instantiated directly in this class, so none has to be supplied from
     * outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getRecognitionByTrackingId (HistoryRecognitionDaoStringCall kind 0).
     */
    @JvmStatic
    public fun stringKeyCallFirst(trackingId: String, dao: HistoryRecognitionDao_Impl, _connection: SQLiteConnection): HistoryRecognitionDbView =
        stringKeyCallSecond(trackingId, dao, _connection)
            ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <org.belrelix.wtplant.database.model.HistoryRecognitionDbView>.")

    /**
     * Body of getRecognitionByTrackingIdFlow (HistoryRecognitionDaoStringCall kind 1).
     */
    @JvmStatic
    public fun stringKeyCallSecond(trackingId: String, dao: HistoryRecognitionDao_Impl, _connection: SQLiteConnection): HistoryRecognitionDbView? {
      val _sql: String = "SELECT * FROM HistoryRecognitionDbView LEFT JOIN DynamicDataDb ON HistoryRecognitionDbView.firstElementServerObjectId = DynamicDataDb.serverObjectId WHERE trackingId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The tracking id is bound as a parameter, not concatenated into the SQL.
        _stmt.bindText(1, trackingId)
        // Only the first matching row is read; when none matches, null is returned for the Flow to
        // emit.
        return if (_stmt.step()) dao.__readHistoryRecognitionDbView(_stmt) else null
      } finally {
        // The statement is closed even when reading the row throws.
        _stmt.close()
      }
    }
  }
}
