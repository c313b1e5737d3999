/*
 * Implements BookmarksDao on Room's connection API: each statement is prepared, bound from index
 * 1, stepped and closed in a finally block. Reads go through performSuspending, or through
 * createFlow, which reruns the query whenever one of its listed tables is invalidated. Several
 * query bodies live in companion functions, reached through small call objects that carry the
 * arguments and a kind number. A bookmark row is joined with its content in two passes: its
 * contentIds are gathered, the ContentItemDb rows are fetched by an IN query in batches, and then
 * each row is paired with its content. The three move and delete-all methods run the base
 * implementation inside one transaction.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.converters.ContentTypeConverter
import org.belrelix.wtplant.database.converters.LangTypeConverter
import org.belrelix.wtplant.database.converters.NullableCalendarConverter
import org.belrelix.wtplant.database.converters.TagIdentifierTypeConverter
import org.belrelix.wtplant.database.model.content.BookmarkDb
import org.belrelix.wtplant.database.model.content.BookmarkDeletedDb
import org.belrelix.wtplant.database.model.content.BookmarkWithContentItemDbView
import org.belrelix.wtplant.database.model.content.ContentItemDb

/**
 * Bookmarks live in BookmarkDb; a bookmark deleted locally that the server knows (it has a
 * serverId) is copied into BookmarkDeletedDb until the server delete is done. The bookmark
 * lists keep only bookmarks whose content is stored.
 */
@Suppress("UNCHECKED_CAST")
class BookmarksDao_Impl(
  __db: RoomDatabase,
) : BookmarksDao() {
  /**
   * Set once in init; every read and write below runs against this database.
   */
  private val __db: RoomDatabase

  /**
   * Built in init and shared by addBookmarkRow and insertBookmarks, so both use the same statement
   * and binding.
   */
  private val __insertAdapterOfBookmarkDb: EntityInsertAdapter<BookmarkDb>

  /**
   * One instance of each converter is kept and reused by every bind and every row read in this
   * class.
   */
  private val __contentTypeConverter: ContentTypeConverter = ContentTypeConverter()

  private val __tagIdentifierTypeConverter: TagIdentifierTypeConverter = TagIdentifierTypeConverter()

  private val __nullableCalendarConverter: NullableCalendarConverter = NullableCalendarConverter()

  private val __langTypeConverter: LangTypeConverter = LangTypeConverter()
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique key
    // replaces that row, so storing an existing bookmark again overwrites it instead of failing.
    this.__insertAdapterOfBookmarkDb = object : EntityInsertAdapter<BookmarkDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BookmarkDb` (`contentId`,`contentType`,`serverId`,`tagIdentifier`,`dateCreated`,`needToBeDeleted`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BookmarkDb) {
        // The bind indexes follow the column list in createQuery: contentId 1, contentType 2,
        // serverId 3, tagIdentifier 4, dateCreated 5, needToBeDeleted 6.
        statement.bindText(1, entity.contentId)
        val _tmp: String? = __contentTypeConverter.fromType(entity.contentType)
        // When the converter returns null, SQL NULL is bound instead of text; the same pattern
        // holds for the nullable columns below.
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpServerId)
        }
        val _tmp_1: String? = __tagIdentifierTypeConverter.fromType(entity.tagIdentifier)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_1)
        }
        val _tmp_2: Long? = __nullableCalendarConverter.fromCalendar(entity.dateCreated)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_2)
        }
        // The Boolean is stored as 1 for true and 0 for false; reads treat any non-zero value as
        // true.
        val _tmp_3: Int = if (entity.needToBeDeleted) 1 else 0
        statement.bindLong(6, _tmp_3.toLong())
      }
    }
  }

  /**
   * The base implementation runs inside one transaction, so its statements commit together or all
   * roll back if one of them throws.
   */
  public override suspend fun moveBookmarkToDeletedTable(contentId: String): Unit = performInTransactionSuspending(__db) {
    super@BookmarksDao_Impl.moveBookmarkToDeletedTable(contentId)
  }

  public override suspend fun moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted(): Unit = performInTransactionSuspending(__db) {
    super@BookmarksDao_Impl.moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted()
  }

  /**
   * Also wrapped in one transaction, so a failure partway through leaves the tables as they were.
   */
  public override suspend fun deleteAllBookmarksTables(): Unit = performInTransactionSuspending(__db) {
    super@BookmarksDao_Impl.deleteAllBookmarksTables()
  }

  /**
   * Read-only and outside a transaction, since a single SELECT is enough; the untyped result is
   * cast back and is null when no row matches.
   */
  public override suspend fun getBookmarkById(contentId: String): BookmarkDb? =
      performSuspending(__db, true, false, BookmarksDaoStringCall(contentId, this, 0)) as BookmarkDb?

  public override suspend fun addBookmarkRow(bookmarkDb: BookmarkDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookmarkDb.insert(_connection, bookmarkDb)
  }

  /**
   * Runs inside a transaction, so the view read and the following ContentItemDb fetch see the same
   * data, and it is rerun when either listed table is invalidated.
   */
  public override fun getBookmarksList(): Flow<List<BookmarkWithContentItemDbView?>> =
      createFlow(__db, true, arrayOf("ContentItemDb", "BookmarkWithContentItemDbView"), BookmarksDaoCall(this, 0)) as Flow<List<BookmarkWithContentItemDbView?>>

  public override fun getBookmarksListBy(tags: List<String>): Flow<List<BookmarkWithContentItemDbView?>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // There is one placeholder per tag, bound in list order; for example, tags ["a","b"] give "IN
    // (?,?)" with "a" at index 1 and "b" at index 2.
    _stringBuilder.append("SELECT * FROM BookmarkWithContentItemDbView WHERE contentId IN (SELECT contentId FROM ContentItemDb WHERE tagIdentifier IN (")
    appendPlaceholders(_stringBuilder, tags.size)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    // The statement is prepared on each run of the flow and closed in finally, even when reading a
    // row throws.
    return createFlow(__db, true, arrayOf("ContentItemDb", "BookmarkWithContentItemDbView")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in tags) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        __readBookmarksWithContent(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getBookmarksCount(): Flow<Int> {
    val _sql: String = "SELECT count(*) FROM BookmarkDb"
    // Only BookmarkDb is observed, so the count is re-emitted when that table changes.
    return createFlow(__db, false, arrayOf("BookmarkDb")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // count(*) always returns exactly one row; the 0 branch only covers a step that yields
        // nothing.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every item is inserted with the same INSERT OR REPLACE statement in one write transaction, so
   * a conflicting row is replaced instead of aborting the batch.
   */
  public override suspend fun insertBookmarks(data: List<BookmarkDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookmarkDb.insert(_connection, data)
  }

  public override suspend fun getDeletedBookmarks(): List<BookmarkDeletedDb> {
    val _sql: String = "SELECT * FROM BookmarkDeletedDb"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _result: MutableList<BookmarkDeletedDb> = mutableListOf()
        while (_stmt.step()) {
          // serverId is read as non-null text; both statements that copy rows into this table
          // insert only rows whose serverId IS NOT NULL.
          _result.add(
            BookmarkDeletedDb(
              id = _stmt.getLong(_columnIndexOfId),
              serverId = _stmt.getText(_columnIndexOfServerId),
              contentId = _stmt.getText(_columnIndexOfContentId),
            )
          )
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A bookmark that never reached the server (no serverId) leaves nothing to delete there and is
   * not copied.
   */
  public override suspend fun insertToDeletedBookmarkById(contentId: String) {
    // id is not listed, so the table supplies it; when the SELECT matches nothing (an unknown
    // contentId or a null serverId), nothing is inserted.
    val _sql: String = "INSERT INTO BookmarkDeletedDb (serverId, contentId) SELECT serverId, contentId FROM BookmarkDb WHERE contentId = ? AND serverId IS NOT NULL"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertToDeletedBookmarksIfBookmarkMarkedToBeDeleted() {
    // This copy must run before deleteMarkedToDeleteBookmarks, because after that delete no marked
    // rows remain to copy.
    val _sql: String = "INSERT INTO BookmarkDeletedDb (serverId, contentId) SELECT serverId, contentId FROM BookmarkDb WHERE needToBeDeleted = 1 AND serverId IS NOT NULL"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteMarkedToDeleteBookmarks() {
    // Marked rows are removed whether or not they were copied; rows without a serverId are dropped
    // with nothing kept.
    __execute("DELETE FROM BookmarkDb WHERE needToBeDeleted = 1", null)
  }

  public override suspend fun deleteBookmarksByContentIds(contentIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM BookmarkDb WHERE contentId IN (")
    // The number of placeholders equals contentIds.size, and stringListCall binds the same list in
    // the same order; for example, ["x","y"] gives "IN (?,?)".
    appendPlaceholders(_stringBuilder, contentIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL built here and the list are handed together to the call object, which runs them on
    // the write connection inside a transaction.
    performSuspending(__db, false, true, ListArgDaoCall(_sql, contentIds, 0))
  }

  public override suspend fun deleteBookmarkById(contentId: String) {
    __execute("DELETE FROM BookmarkDb WHERE contentId = ?", contentId)
  }

  public override suspend fun deleteDeletedBookmarkByServerId(serverId: String) {
    // Keyed by serverId, not contentId, so every pending entry with that serverId is removed.
    __execute("DELETE FROM BookmarkDeletedDb WHERE serverId = ?", serverId)
  }

  public override suspend fun deleteAllBookmarks() {
    __execute("DELETE FROM BookmarkDb", null)
  }

  public override suspend fun deleteAllDeletedBookmarks() {
    __execute("DELETE FROM BookmarkDeletedDb", null)
  }

  /**
   * Read-only but inside a transaction, because the row query and the ContentItemDb fetch are two
   * statements that must see the same data.
   */
  public override suspend fun getBookmarkWithContentById(contentId: String): BookmarkWithContentItemDbView? =
      performSuspending(__db, true, true, BookmarksDaoStringCall(contentId, this, 1)) as BookmarkWithContentItemDbView?

  public override suspend fun updateBookmark(contentId: String, needToBeDeleted: Boolean) {
    performSuspending(__db, false, true, StringBooleanDaoCall(contentId, 0, needToBeDeleted))
  }

  public override suspend fun updateBookmark(contentId: String, serverId: String) {
    // Only sets serverId on an existing row; when no row has this contentId, nothing changes.
    performSuspending(__db, false, true, StringPairDaoCall(0, contentId, serverId))
  }

  /**
   * Read-only without a transaction; the cast restores the list type that the untyped call object
   * drops.
   */
  public override suspend fun getBookmarks(): List<BookmarkDb> =
      performSuspending(__db, true, false, BookmarksDaoCall(this, 1)) as List<BookmarkDb>

  /**
   * Runs one write statement with at most one text argument.
   */
  private suspend fun __execute(_sql: String, arg: String?) {
    // Runs on the write connection inside a transaction.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null arg skips binding, so it may only be null for SQL without a placeholder; every
        // caller here passes null only for statements that contain no '?'.
        if (arg != null) {
          _stmt.bindText(1, arg)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the current row of any statement whose result has BookmarkDb's columns, so it serves both
   * the table and the view; indexes are looked up by name on every call.
   */
  private fun __entityStatementConverter_BookmarkDb(statement: SQLiteStatement): BookmarkDb {
    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(statement, "contentId")
    val _columnIndexOfContentType: Int = getColumnIndexOrThrow(statement, "contentType")
    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(statement, "serverId")
    val _columnIndexOfTagIdentifier: Int = getColumnIndexOrThrow(statement, "tagIdentifier")
    val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(statement, "dateCreated")
    val _columnIndexOfNeedToBeDeleted: Int = getColumnIndexOrThrow(statement, "needToBeDeleted")
    // contentType and dateCreated must be non-null; when the converter returns null, error()
    // throws IllegalStateException and the whole read fails.
    val _tmpContentType = __contentTypeConverter.toType(statement.getText(_columnIndexOfContentType))
        ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.content.ContentTypeDb', but it was NULL.")
    val _tmpDateCreated: Calendar = __nullableCalendarConverter.toCalendar(statement.getLong(_columnIndexOfDateCreated))
        ?: error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
    return BookmarkDb(
      contentId = statement.getText(_columnIndexOfContentId),
      contentType = _tmpContentType,
      serverId = if (statement.isNull(_columnIndexOfServerId)) null else statement.getText(_columnIndexOfServerId),
      tagIdentifier = __tagIdentifierTypeConverter.toType(if (statement.isNull(_columnIndexOfTagIdentifier)) null else statement.getText(_columnIndexOfTagIdentifier)),
      dateCreated = _tmpDateCreated,
      needToBeDeleted = statement.getLong(_columnIndexOfNeedToBeDeleted).toInt() != 0,
    )
  }

  /**
   * Reads every row of a BookmarkWithContentItemDbView query, with its content fetched by
   * contentId.
   */
  private fun __readBookmarksWithContent(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<BookmarkWithContentItemDbView?> {
    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
    // Keys are contentIds and values are filled in later; the map keeps one entry per id, so
    // bookmarks sharing content need only one lookup.
    val _collectionContentItemDb: ArrayMap<String, ContentItemDb?> = ArrayMap<String, ContentItemDb?>()
    while (_stmt.step()) {
      _collectionContentItemDb[_stmt.getText(_columnIndexOfContentId)] = null
    }
    // reset rewinds the statement to its first row and keeps its bound arguments, so the second
    // loop sees the same rows as the first.
    _stmt.reset()
    // Fills the map in place; an id with no ContentItemDb row keeps the value null.
    __fetchRelationshipContentItemDb(_connection, _collectionContentItemDb)
    val _result: MutableList<BookmarkWithContentItemDbView?> = mutableListOf()
    // For example, rows a, a, b give map keys {a, b}, fetched by one IN (?,?) query, then three
    // results, where both a rows share the same ContentItemDb object.
    while (_stmt.step()) {
      val _tmpBookmarkDb: BookmarkDb = __entityStatementConverter_BookmarkDb(_stmt)
      _result.add(BookmarkWithContentItemDbView(_tmpBookmarkDb, _collectionContentItemDb[_tmpBookmarkDb.contentId]))
    }
    return _result
  }

  private fun __fetchRelationshipContentItemDb(_connection: SQLiteConnection, _map: ArrayMap<String, ContentItemDb?>) {
    val _mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to fetch, and no query is prepared.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // With more than 999 keys, recursiveFetchArrayMap splits the map into smaller maps, runs this
    // method on each and copies the results back, so no single IN list binds more than 999
    // arguments.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipContentItemDb(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The order of this column list fixes the positional reads below: 0 contentId, 1 ref, 2 lang,
    // 3 contentType, 4 date, 5 tagIdentifier, 6 dataContent, 7 dateUpdate, 8 isRead.
    _stringBuilder.append("SELECT `contentId`,`ref`,`lang`,`contentType`,`date`,`tagIdentifier`,`dataContent`,`dateUpdate`,`isRead` FROM `ContentItemDb` WHERE `contentId` IN (")
    appendPlaceholders(_stringBuilder, _mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentId")
      // Without a contentId column no row can be matched, so the map is left as it is; the finally
      // block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only keys that were requested get a value; any other returned row is ignored.
        if (_map.containsKey(_tmpKey)) {
          _map[_tmpKey] = ContentItemDb(
            contentId = _stmt.getText(0),
            ref = _stmt.getText(1),
            lang = __langTypeConverter.toType(_stmt.getText(2))
                ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.LangDb', but it was NULL."),
            contentType = __contentTypeConverter.toType(_stmt.getText(3))
                ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.content.ContentTypeDb', but it was NULL."),
            date = __nullableCalendarConverter.toCalendar(if (_stmt.isNull(4)) null else _stmt.getLong(4)),
            tagIdentifier = __tagIdentifierTypeConverter.toType(if (_stmt.isNull(5)) null else _stmt.getText(5)),
            dataContent = if (_stmt.isNull(6)) null else _stmt.getText(6),
            dateUpdate = __nullableCalendarConverter.toCalendar(if (_stmt.isNull(7)) null else _stmt.getLong(7)),
            isRead = _stmt.getLong(8).toInt() != 0,
          )
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter has to be supplied from outside, since each one is constructed by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of getBookmarksList (BookmarksDaoCall kind 0).
     */
    @JvmStatic
    public fun daoCallFirst(dao: BookmarksDao_Impl, _connection: SQLiteConnection): List<BookmarkWithContentItemDbView?> {
      // The IN filter keeps only bookmarks whose contentId exists in ContentItemDb, so within the
      // flow's transaction the relation fetch finds content for every returned row.
      val _sql: String = "SELECT * FROM BookmarkWithContentItemDbView WHERE contentId IN (SELECT contentId FROM ContentItemDb)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        return dao.__readBookmarksWithContent(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getBookmarks (BookmarksDaoCall kind 1).
     */
    @JvmStatic
    public fun daoCallSecond(dao: BookmarksDao_Impl, _connection: SQLiteConnection): List<BookmarkDb> {
      // A plain table read with no content filter, so unlike the list queries it includes
      // bookmarks whose content is not stored.
      val _sql: String = "SELECT * FROM BookmarkDb"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<BookmarkDb> = mutableListOf()
        while (_stmt.step()) {
          _result.add(dao.__entityStatementConverter_BookmarkDb(_stmt))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getBookmarkById (BookmarksDaoStringCall kind 0).
     */
    @JvmStatic
    public fun stringKeyCallFirst(contentId: String, dao: BookmarksDao_Impl, _connection: SQLiteConnection): BookmarkDb? {
      val _sql: String = "SELECT * FROM BookmarkDb WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contentId)
        // Only the first matching row is mapped; when no row matches, the result is null.
        return if (_stmt.step()) dao.__entityStatementConverter_BookmarkDb(_stmt) else null
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getBookmarkWithContentById (BookmarksDaoStringCall kind 1).
     */
    @JvmStatic
    public fun stringKeyCallSecond(contentId: String, dao: BookmarksDao_Impl, _connection: SQLiteConnection): BookmarkWithContentItemDbView? {
      val _sql: String = "SELECT * FROM BookmarkWithContentItemDbView WHERE contentId = ? AND contentId IN (SELECT contentId FROM ContentItemDb)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contentId)
        // The result is null both when no bookmark has this id and when the bookmark has no stored
        // content.
        return dao.__readBookmarksWithContent(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of updateBookmark(contentId, needToBeDeleted) (StringBooleanDaoCall kind 0).
     */
    @JvmStatic
    public fun stringFlagCall(contentId: String, _connection: SQLiteConnection, needToBeDeleted: Boolean): Any {
      val _sql: String = "UPDATE BookmarkDb SET needToBeDeleted = ? WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = if (needToBeDeleted) 1 else 0
        // true is bound as 1 and false as 0, matching the encoding used by the insert adapter.
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindText(2, contentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      // The declared return type is Any, so Unit is returned explicitly once the statement has
      // run.
      return Unit
    }

    /**
     * Body of updateBookmark(contentId, serverId) (StringPairDaoCall kind 0).
     */
    @JvmStatic
    public fun stringPairCall(contentId: String, serverId: String, _connection: SQLiteConnection): Any {
      val _sql: String = "UPDATE BookmarkDb SET serverId = ? WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // serverId is bound at index 1 and contentId at index 2, matching the order of the '?'
        // marks in the UPDATE.
        _stmt.bindText(1, serverId)
        _stmt.bindText(2, contentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /**
     * Body of deleteBookmarksByContentIds (ListArgDaoCall kind 0).
     */
    @JvmStatic
    public fun stringListCall(_sql: String, contentIds: List<String>, _connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound from index 1 in list order; their count must equal the placeholders
        // in _sql, which deleteBookmarksByContentIds builds from the same list.
        var _argIndex: Int = 1
        for (_item: String in contentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }
  }
}
