/*
 * Backs the object-info cache with Room's performSuspending. The lookup runs read-only outside a
 * transaction, while insert and both deletes run on a writable connection inside one. Insert binds
 * all seven columns through an adapter built in init, using NULL for any absent text field. The
 * lookup hands performSuspending a StringPairDaoCall and casts the untyped result to
 * ObjectInfoDb?. Its row mapping is written inline in the companion's stringPairCall rather than
 * in a shared converter. deleteOldObjectInfo reports its count through getTotalChangedRows.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.model.ObjectInfoDb

class ObjectInfoDao_Impl(
  __db: RoomDatabase,
) : ObjectInfoDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfObjectInfoDb: EntityInsertAdapter<ObjectInfoDb>
  init {
    this.__db = __db
    this.__insertAdapterOfObjectInfoDb = object : EntityInsertAdapter<ObjectInfoDb>() {
      // There is no nullif here because the keys are supplied text. OR REPLACE deletes any stored
      // row that collides on a unique key before inserting, so insertObjectInfo also refreshes an
      // existing entry.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ObjectInfoDb` (`serverObjectId`,`ref`,`urlInfo`,`content`,`article`,`genus`,`loadTimeStamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ObjectInfoDb) {
        statement.bindText(1, entity.serverObjectId)
        statement.bindText(2, entity.ref)
        // An absent field is bound as SQL NULL, so the lookup's isNull check turns it back into
        // null.
        val _tmpUrlInfo: String? = entity.urlInfo
        if (_tmpUrlInfo == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUrlInfo)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpContent)
        }
        val _tmpArticle: String? = entity.article
        if (_tmpArticle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpArticle)
        }
        val _tmpGenus: String? = entity.genus
        if (_tmpGenus == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpGenus)
        }
        // loadTimeStamp is always bound, and it is the value that deleteOldObjectInfo compares
        // against its cutoff.
        statement.bindLong(7, entity.loadTimeStamp)
      }
    }
  }

  /**
   * The row must match both the object id and the ref it was stored for.
   */
  public override suspend fun getObjectInfoByServerObjectId(serverObjectId: String, ref: String): ObjectInfoDb? =
      performSuspending(__db, true, false, StringPairDaoCall(8, serverObjectId, ref)) as ObjectInfoDb?

  public override suspend fun insertObjectInfo(objectInfo: ObjectInfoDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfObjectInfoDb.insert(_connection, objectInfo)
  }

  public override suspend fun deleteOldObjectInfo(loadTimeStamp: Long): Int {
    val _sql: String = "DELETE FROM ObjectInfoDb WHERE loadTimeStamp <= ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, loadTimeStamp)
        // The comparison is inclusive: a cutoff of 1000 removes rows stamped 1000 or earlier.
        // getTotalChangedRows then returns how many rows this DELETE removed, which is 0 when none
        // were that old.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllObjectInfo() {
    val _sql: String = "DELETE FROM ObjectInfoDb"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, this removes every cached row in one statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getObjectInfoByServerObjectId (StringPairDaoCall kind 8).
     */
    @JvmStatic
    public fun stringPairCall(serverObjectId: String, ref: String, _connection: SQLiteConnection): ObjectInfoDb? {
      val _sql: String = "SELECT * FROM ObjectInfoDb WHERE serverObjectId = ? AND ref = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, serverObjectId)
        _stmt.bindText(2, ref)
        // Column indexes are resolved after prepare and before step. The prepared statement
        // already knows its result columns, so this works even when no row follows.
        val _columnIndexOfServerObjectId: Int = getColumnIndexOrThrow(_stmt, "serverObjectId")
        val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
        val _columnIndexOfUrlInfo: Int = getColumnIndexOrThrow(_stmt, "urlInfo")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfArticle: Int = getColumnIndexOrThrow(_stmt, "article")
        val _columnIndexOfGenus: Int = getColumnIndexOrThrow(_stmt, "genus")
        val _columnIndexOfLoadTimeStamp: Int = getColumnIndexOrThrow(_stmt, "loadTimeStamp")
        // LIMIT 1 means a single step decides the result, and no match returns null. Nullable
        // columns are checked with isNull first, so a stored NULL becomes null rather than text.
        return if (_stmt.step()) {
          ObjectInfoDb(
            serverObjectId = _stmt.getText(_columnIndexOfServerObjectId),
            ref = _stmt.getText(_columnIndexOfRef),
            urlInfo = if (_stmt.isNull(_columnIndexOfUrlInfo)) null else _stmt.getText(_columnIndexOfUrlInfo),
            content = if (_stmt.isNull(_columnIndexOfContent)) null else _stmt.getText(_columnIndexOfContent),
            article = if (_stmt.isNull(_columnIndexOfArticle)) null else _stmt.getText(_columnIndexOfArticle),
            genus = if (_stmt.isNull(_columnIndexOfGenus)) null else _stmt.getText(_columnIndexOfGenus),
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
}
