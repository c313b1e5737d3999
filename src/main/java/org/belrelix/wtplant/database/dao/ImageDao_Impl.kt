/*
 * Runs the image DAO's queries through Room's performSuspending, which supplies a connection for
 * each call. Reads run read-only outside a transaction, while insert, delete and the crop update
 * run as writes inside one. The insert adapter and one CaptureCropRegionConverter are set up in
 * init and shared by the insert path, the row mapper and the crop update, so a crop region is
 * written and read back by the same converter. Every read maps rows with
 * __entityStatementConverter_ImageDb. insert and setCropRegion do their work in companion
 * functions, and setCropRegion hands performSuspending a DynamicDataImageCall instead of a lambda.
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
import org.belrelix.wtplant.database.converters.CaptureCropRegionConverter
import org.belrelix.wtplant.database.model.CaptureCropRegion
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.ImageDb
import org.belrelix.wtplant.database.model.ImageLocation

/**
 * sourceType is stored as its ordinal, the crop region through CaptureCropRegionConverter, and
 * the location as the lat and lon columns (both NULL when there is none).
 */
@Suppress("UNCHECKED_CAST")
class ImageDao_Impl(
  __db: RoomDatabase,
) : ImageDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfImageDb: EntityInsertAdapter<ImageDb>

  /**
   * Besides the adapter and the row mapper, the companion's cropRegionCall also reads this
   * converter through its dao argument.
   */
  private val __captureCropRegionConverter: CaptureCropRegionConverter = CaptureCropRegionConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfImageDb = object : EntityInsertAdapter<ImageDb>() {
      // OR ABORT means that inserting an image whose nonzero id already exists fails with a
      // constraint error instead of overwriting it. An id of 0 is turned into NULL, so SQLite
      // assigns a fresh id.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Images` (`id`,`sourceType`,`contentType`,`path`,`name`,`cropRegion`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImageDb) {
        statement.bindLong(1, entity.id)
        // Because the ordinal is what gets stored, reordering or inserting entries in
        // CaptureSourceType would make earlier rows read back as a different source type.
        statement.bindLong(2, entity.sourceType.ordinal.toLong())
        statement.bindText(3, entity.contentType)
        statement.bindText(4, entity.path)
        statement.bindText(5, entity.name)
        val _tmp: String? = __captureCropRegionConverter.fromCropRegion(entity.cropRegion)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp)
        }
        val _tmpLocation: ImageLocation? = entity.location
        // Both coordinates are written together, and no location becomes NULL in both columns. A
        // real location such as lat 0, lon 0 is still stored as numbers and reads back as a
        // location.
        if (_tmpLocation == null) {
          statement.bindNull(7)
          statement.bindNull(8)
        } else {
          statement.bindDouble(7, _tmpLocation.lat)
          statement.bindDouble(8, _tmpLocation.lon)
        }
      }
    }
  }

  /**
   * Returns the id SQLite gave the new image.
   */
  public override suspend fun insert(image: ImageDb): Long = performSuspending(__db, false, true) { _connection ->
    insertImageOnConnection(this, image, _connection)
  }

  public override suspend fun getAll(): List<ImageDb> {
    val _sql: String = "SELECT * FROM Images"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ImageDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ImageDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): ImageDb? {
    val _sql: String = "SELECT * FROM Images WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // If no image has the id, the result is null; only the first matching row is read.
        if (_stmt.step()) __entityStatementConverter_ImageDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByIds(ids: LongArray): List<ImageDb> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Images WHERE id IN (")
    // appendPlaceholders writes one ? per id, so three ids give "IN (?,?,?)". The SQL is built
    // before the connection block because its length depends on the array.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding starts at index 1 and follows the array order, so each placeholder gets the id
        // at the same position.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<ImageDb> = mutableListOf()
        // Rows come back in SQLite's order, not in the order of ids. Ids with no image are simply
        // absent, and an id repeated in the array still yields its row once.
        while (_stmt.step()) {
          _result.add(__entityStatementConverter_ImageDb(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: Long): Int {
    val _sql: String = "DELETE FROM Images WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // step() runs the DELETE, and then getTotalChangedRows reads how many rows that statement
        // removed on this connection, which is 0 when no image has the id.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setCropRegion(id: Long, cropRegion: CaptureCropRegion?) {
    // Hands performSuspending a DynamicDataImageCall that carries this DAO, the region and the id,
    // and runs it as a write inside a transaction.
    performSuspending(__db, false, true, DynamicDataImageCall(this, cropRegion, id))
  }

  private fun __entityStatementConverter_ImageDb(statement: SQLiteStatement): ImageDb {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(statement, "sourceType")
    val _columnIndexOfContentType: Int = getColumnIndexOrThrow(statement, "contentType")
    val _columnIndexOfPath: Int = getColumnIndexOrThrow(statement, "path")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(statement, "name")
    val _columnIndexOfCropRegion: Int = getColumnIndexOrThrow(statement, "cropRegion")
    val _columnIndexOfLat: Int = getColumnIndexOrThrow(statement, "lat")
    val _columnIndexOfLon: Int = getColumnIndexOrThrow(statement, "lon")
    // The crop text is read only when the column is non-NULL, so the converter receives null for
    // an image without a crop.
    val _tmpCropRegion: String? = if (statement.isNull(_columnIndexOfCropRegion)) null else statement.getText(_columnIndexOfCropRegion)
    // The location is null only when both columns are NULL, as for an embedded object.
    val _tmpLocation: ImageLocation?
    if (statement.isNull(_columnIndexOfLat) && statement.isNull(_columnIndexOfLon)) {
      _tmpLocation = null
    } else {
      // Any row where at least one coordinate is non-NULL produces a location, even if the other
      // coordinate is NULL.
      _tmpLocation = ImageLocation(statement.getDouble(_columnIndexOfLat), statement.getDouble(_columnIndexOfLon))
    }
    return ImageDb(
      id = statement.getLong(_columnIndexOfId),
      sourceType = CaptureSourceType.entries[statement.getLong(_columnIndexOfSourceType).toInt()],
      contentType = statement.getText(_columnIndexOfContentType),
      path = statement.getText(_columnIndexOfPath),
      name = statement.getText(_columnIndexOfName),
      cropRegion = __captureCropRegionConverter.toCropRegion(_tmpCropRegion),
      location = _tmpLocation,
    )
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Writes through the DAO's private insert adapter and returns the row id SQLite assigned,
     * which insert passes back to its caller.
     */
    @JvmStatic
    public fun insertImageOnConnection(dao: ImageDao_Impl, image: ImageDb, _connection: SQLiteConnection): Long =
        dao.__insertAdapterOfImageDb.insertAndReturnId(_connection, image)

    /**
     * Body of setCropRegion (DynamicDataImageCall kind 1); a null region clears the column.
     */
    @JvmStatic
    public fun cropRegionCall(dao: ImageDao_Impl, cropRegion: CaptureCropRegion?, id: Long, _connection: SQLiteConnection): Any {
      val _sql: String = "UPDATE Images SET cropRegion = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: String? = dao.__captureCropRegionConverter.fromCropRegion(cropRegion)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, _tmp)
        }
        _stmt.bindLong(2, id)
        // step() runs the UPDATE; an id with no matching row changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      // Unit is returned as Any because the caller expects an untyped result, and setCropRegion
      // discards it.
      return Unit
    }
  }
}
