/*
 * Implements ContentDao over a Room database. It writes content rows and per-type detail rows
 * through INSERT OR REPLACE adapters, runs plain SQL for updates and deletes, and reads content
 * items together with their bookmarks. Every overriding method hands its work to Room's
 * performSuspending or createFlow, which supply an SQLiteConnection. The companion bodies and
 * private helpers then do the statement work on that connection. Every read of
 * ContentItemWithBookmarkDbView goes through __readContentWithBookmarks, which steps its statement
 * twice: once to gather contentIds, then again to build the items after
 * __fetchRelationshipBookmarkDb has filled the bookmark map.
 */
package org.belrelix.wtplant.database.dao

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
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
import org.belrelix.wtplant.database.model.content.BotanicalTeamContentDb
import org.belrelix.wtplant.database.model.content.ContentItemDb
import org.belrelix.wtplant.database.model.content.ContentItemWithBookmarkDbView
import org.belrelix.wtplant.database.model.content.DailyInsightContentDb
import org.belrelix.wtplant.database.model.content.PopularPlantContentDb
import org.belrelix.wtplant.database.model.content.SurveyContentDb
import org.belrelix.wtplant.database.model.content.UsefulTipsContentDb

/**
 * Explore content. The content lists come from ContentItemWithBookmarkDbView with the bookmark of
 * each item fetched by contentId. The detail tables are keyed by contentId and ref; their "lang"
 * arguments are the ref.
 */
@Suppress("UNCHECKED_CAST")
class ContentDao_Impl(
  __db: RoomDatabase,
) : ContentDao() {
  /**
   * The database that every performSuspending and createFlow call in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * There is one insert adapter per table, built in init. Each pairs an INSERT OR REPLACE
   * statement with a bind function that fills its placeholders from an entity.
   */
  private val __insertAdapterOfContentItemDb: EntityInsertAdapter<ContentItemDb>

  private val __insertAdapterOfDailyInsightContentDb: EntityInsertAdapter<DailyInsightContentDb>

  private val __insertAdapterOfSurveyContentDb: EntityInsertAdapter<SurveyContentDb>

  private val __insertAdapterOfPopularPlantContentDb: EntityInsertAdapter<PopularPlantContentDb>

  private val __insertAdapterOfUsefulTipsContentDb: EntityInsertAdapter<UsefulTipsContentDb>

  private val __insertAdapterOfBotanicalTeamContentDb: EntityInsertAdapter<BotanicalTeamContentDb>

  /**
   * The four converters are shared by the insert adapters and the row readers. Their initialisers
   * run before init because they come first in declaration order, so the bind functions built
   * there can use them.
   */
  private val __langTypeConverter: LangTypeConverter = LangTypeConverter()

  private val __contentTypeConverter: ContentTypeConverter = ContentTypeConverter()

  private val __nullableCalendarConverter: NullableCalendarConverter = NullableCalendarConverter()

  private val __tagIdentifierTypeConverter: TagIdentifierTypeConverter = TagIdentifierTypeConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfContentItemDb = object : EntityInsertAdapter<ContentItemDb>() {
      // With INSERT OR REPLACE, a new row that clashes with an existing one on a unique or primary
      // key makes SQLite delete the old row and write the new one. Re-inserting an item therefore
      // also overwrites its isRead with the incoming value.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ContentItemDb` (`contentId`,`ref`,`lang`,`contentType`,`date`,`tagIdentifier`,`dataContent`,`dateUpdate`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column order of the query above, so moving a
      // column means renumbering both.
      protected override fun bind(statement: SQLiteStatement, entity: ContentItemDb) {
        // contentId and ref are bound as non-null text. The remaining columns go through the
        // null-aware helpers, so a null converter result becomes SQL NULL.
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        __bindTextOrNull(statement, 3, __langTypeConverter.fromType(entity.lang))
        __bindTextOrNull(statement, 4, __contentTypeConverter.fromType(entity.contentType))
        // date is stored as the Long produced by NullableCalendarConverter; a null result binds
        // NULL.
        __bindLongOrNull(statement, 5, __nullableCalendarConverter.fromCalendar(entity.date))
        __bindTextOrNull(statement, 6, __tagIdentifierTypeConverter.fromType(entity.tagIdentifier))
        __bindTextOrNull(statement, 7, entity.dataContent)
        __bindLongOrNull(statement, 8, __nullableCalendarConverter.fromCalendar(entity.dateUpdate))
        // isRead is stored as an integer: true binds 1 and false binds 0. The readers treat any
        // non-zero value as true.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(9, _tmp.toLong())
      }
    }
    this.__insertAdapterOfDailyInsightContentDb = object : EntityInsertAdapter<DailyInsightContentDb>() {
      // The daily insight, popular plant, useful tips and botanical team tables share the same
      // three columns, all bound as non-null text.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DailyInsightContentDb` (`contentId`,`ref`,`dataContent`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DailyInsightContentDb) {
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.dataContent)
      }
    }
    this.__insertAdapterOfSurveyContentDb = object : EntityInsertAdapter<SurveyContentDb>() {
      // Survey rows add selectedAnswerId, the only nullable column among the detail tables written
      // here.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SurveyContentDb` (`contentId`,`ref`,`dataContent`,`selectedAnswerId`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SurveyContentDb) {
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.dataContent)
        // A null selectedAnswerId binds NULL, and stringPairCallFifth reads NULL back as null.
        __bindTextOrNull(statement, 4, entity.selectedAnswerId)
      }
    }
    this.__insertAdapterOfPopularPlantContentDb = object : EntityInsertAdapter<PopularPlantContentDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `PopularPlantContentDb` (`contentId`,`ref`,`dataContent`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PopularPlantContentDb) {
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.dataContent)
      }
    }
    this.__insertAdapterOfUsefulTipsContentDb = object : EntityInsertAdapter<UsefulTipsContentDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UsefulTipsContentDb` (`contentId`,`ref`,`dataContent`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UsefulTipsContentDb) {
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.dataContent)
      }
    }
    this.__insertAdapterOfBotanicalTeamContentDb = object : EntityInsertAdapter<BotanicalTeamContentDb>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BotanicalTeamContentDb` (`contentId`,`ref`,`dataContent`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BotanicalTeamContentDb) {
        statement.bindText(1, entity.contentId)
        statement.bindText(2, entity.ref)
        statement.bindText(3, entity.dataContent)
      }
    }
  }

  /**
   * Emits the whole view ordered by date ascending. Rows with a NULL date come first, since SQLite
   * sorts NULL lowest in ascending order.
   */
  public override fun contentList(): Flow<List<ContentItemWithBookmarkDbView?>> {
    val _sql: String = "SELECT * FROM ContentItemWithBookmarkDbView ORDER BY date ASC"
    // createFlow runs the block in a transaction (the second argument) and runs it again whenever
    // Room reports a change in BookmarkDb or the view. A bookmark change therefore re-emits the
    // list.
    return createFlow(__db, true, arrayOf("BookmarkDb", "ContentItemWithBookmarkDbView")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The statement stays open across both passes inside __readContentWithBookmarks and is
        // closed only after the list is built.
        __readContentWithBookmarks(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as read-only inside a transaction, so the view query and the bookmark lookup that follows
   * it see the same database state.
   */
  public override suspend fun getContentById(id: String): ContentItemWithBookmarkDbView? =
      performSuspending(__db, true, true, ContentDaoStringCall(id, this, 0)) as ContentItemWithBookmarkDbView?

  public override fun contentListBy(tags: List<String>): Flow<List<ContentItemWithBookmarkDbView?>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Adds one placeholder per tag; for tags ["a", "b"] the SQL becomes "... WHERE tagIdentifier
    // IN (?,?) ORDER BY date ASC". An empty list yields IN (), which SQLite accepts and which
    // matches no row.
    _stringBuilder.append("SELECT * FROM ContentItemWithBookmarkDbView WHERE tagIdentifier IN (")
    appendPlaceholders(_stringBuilder, tags.size)
    _stringBuilder.append(") ORDER BY date ASC")
    val _sql: String = _stringBuilder.toString()
    // The SQL is fixed when the Flow is created, so its placeholder count equals tags.size. The
    // tags themselves are bound in list order when the query runs.
    return createFlow(__db, true, arrayOf("BookmarkDb", "ContentItemWithBookmarkDbView"), ContentDaoListCall(_sql, tags, this, 0)) as Flow<List<ContentItemWithBookmarkDbView?>>
  }

  /**
   * Same shape as contentListBy but keyed on contentId. The ids list may hold nulls, which are
   * bound as NULL.
   */
  public override fun getContentUpdatesByIds(ids: List<String?>): Flow<List<ContentItemWithBookmarkDbView?>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM ContentItemWithBookmarkDbView WHERE contentId IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(") ORDER BY date ASC")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, true, arrayOf("BookmarkDb", "ContentItemWithBookmarkDbView"), ContentDaoListCall(_sql, ids, this, 1)) as Flow<List<ContentItemWithBookmarkDbView?>>
  }

  /**
   * Emits the first matching row, or null, and re-emits on changes to the same tables the list
   * flows observe.
   */
  public override fun getContentUpdatesById(id: String): Flow<ContentItemWithBookmarkDbView?> =
      createFlow(__db, true, arrayOf("BookmarkDb", "ContentItemWithBookmarkDbView"), ContentDaoStringCall(id, this, 1)) as Flow<ContentItemWithBookmarkDbView?>

  /**
   * The whole list is inserted in one write transaction rather than one transaction per item.
   */
  public override suspend fun insertContentList(data: List<ContentItemDb>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContentItemDb.insert(_connection, data)
  }

  public override suspend fun updateContentIsRead(contentId: String, isRead: Boolean) {
    // Runs as a write in a transaction. An unknown contentId updates no row and raises no error.
    performSuspending(__db, false, true, StringBooleanDaoCall(contentId, 1, isRead))
  }

  public override suspend fun unMarkAllContentIsRead() {
    // Clears the read flag of every stored item; no argument is bound.
    __execute("UPDATE ContentItemDb SET isRead = 0", null)
  }

  /**
   * Content that is not stored reads as not read.
   */
  public override suspend fun contentIsRead(contentId: String): Boolean =
      performSuspending(__db, true, false, StringDaoCall(contentId, 0)) as Boolean

  /**
   * Matches on both contentId and lang. The language string is compared as plain text with the
   * stored converter output, so it has to be in the form LangTypeConverter.fromType writes.
   */
  public override suspend fun isContentExist(id: String, language: String): Boolean =
      performSuspending(__db, true, false, StringPairDaoCall(1, id, language)) as Boolean

  public override suspend fun isContentExistById(id: String): Boolean =
      performSuspending(__db, true, false, StringDaoCall(id, 1)) as Boolean

  public override suspend fun insertDailyInsightContent(data: DailyInsightContentDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDailyInsightContentDb.insert(_connection, data)
  }

  /**
   * Re-inserting a survey replaces its stored selectedAnswerId with the one on the incoming
   * entity.
   */
  public override suspend fun insertSurveyContent(data: SurveyContentDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSurveyContentDb.insert(_connection, data)
  }

  /**
   * Removes every survey row with this contentId, whatever its ref.
   */
  public override suspend fun deleteSurveyContent(id: String) {
    __execute("DELETE FROM SurveyContentDb WHERE contentId = ?", id)
  }

  public override suspend fun deleteAllSurveyContent() {
    __execute("DELETE FROM SurveyContentDb", null)
  }

  /**
   * Returns the first matching row, or null when none matches.
   */
  public override suspend fun getDailyInsightContent(id: String, lang: String): DailyInsightContentDb? =
      performSuspending(__db, true, false, StringPairDaoCall(2, id, lang)) as DailyInsightContentDb?

  public override suspend fun deleteDailyInsightContent(id: String) {
    // Deletes every ref stored for this contentId.
    __execute("DELETE FROM DailyInsightContentDb WHERE contentId = ?", id)
  }

  public override suspend fun insertPopularPlantContent(data: PopularPlantContentDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPopularPlantContentDb.insert(_connection, data)
  }

  public override suspend fun getPopularPlantContent(id: String, lang: String): PopularPlantContentDb? =
      performSuspending(__db, true, false, StringPairDaoCall(3, id, lang)) as PopularPlantContentDb?

  public override suspend fun deletePopularPlantContent(id: String) {
    __execute("DELETE FROM PopularPlantContentDb WHERE contentId = ?", id)
  }

  public override suspend fun insertUsefulTipsContent(data: UsefulTipsContentDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUsefulTipsContentDb.insert(_connection, data)
  }

  public override suspend fun getUsefulTipsContent(id: String, lang: String): UsefulTipsContentDb? =
      performSuspending(__db, true, false, StringPairDaoCall(4, id, lang)) as UsefulTipsContentDb?

  public override suspend fun deleteUsefulTipsContent(id: String) {
    __execute("DELETE FROM UsefulTipsContentDb WHERE contentId = ?", id)
  }

  public override suspend fun insertBotanicalTeamContent(data: BotanicalTeamContentDb): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBotanicalTeamContentDb.insert(_connection, data)
  }

  /**
   * Unlike the other detail reads, this one takes no ref: stringCallThird binds only contentId and
   * takes the first row through LIMIT 1.
   */
  public override suspend fun getBotanicalTeamContent(id: String): BotanicalTeamContentDb? =
      performSuspending(__db, true, false, StringDaoCall(id, 2)) as BotanicalTeamContentDb?

  public override suspend fun deleteBotanicalTeamContent(id: String) {
    __execute("DELETE FROM BotanicalTeamContentDb WHERE contentId = ?", id)
  }

  /**
   * Only ContentItemDb rows are deleted by this statement; the detail tables and BookmarkDb have
   * their own statements.
   */
  public override suspend fun deleteAllContent() {
    __execute("DELETE FROM ContentItemDb", null)
  }

  /**
   * Adds one placeholder per id; for example, three ids give "DELETE FROM ContentItemDb WHERE
   * contentId IN (?,?,?)", run in one write transaction.
   */
  public override suspend fun deleteContentByIds(contentIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ContentItemDb WHERE contentId IN (")
    appendPlaceholders(_stringBuilder, contentIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true, ListArgDaoCall(_sql, contentIds, 1))
  }

  /**
   * Runs as a read inside a transaction, while the other detail reads run without one.
   */
  public override suspend fun getSurveyContent(id: String, lang: String): SurveyContentDb? =
      performSuspending(__db, true, true, StringPairDaoCall(5, id, lang)) as SurveyContentDb?

  /**
   * Runs one write statement with at most one text argument.
   */
  private suspend fun __execute(_sql: String, arg: String?) {
    // Runs as a write in a transaction. The statement is stepped once, which is enough for UPDATE
    // and DELETE.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Only parameter 1 is ever bound, so the SQL needs no placeholder when arg is null and
        // exactly one otherwise.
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
   * Both bind helpers turn a Kotlin null into SQL NULL, since bindText and bindLong take non-null
   * values.
   */
  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  private fun __bindLongOrNull(statement: SQLiteStatement, index: Int, value: Long?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindLong(index, value)
    }
  }

  /**
   * Reads every row of a ContentItemWithBookmarkDbView query, with the bookmark of each item
   * fetched by contentId.
   */
  private fun __readContentWithBookmarks(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<ContentItemWithBookmarkDbView?> {
    // Column indexes are looked up by name once, before stepping. getColumnIndexOrThrow throws if
    // the result lacks any of these nine columns.
    val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
    val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
    val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
    val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
    val _columnIndexOfTagIdentifier: Int = getColumnIndexOrThrow(_stmt, "tagIdentifier")
    val _columnIndexOfDataContent: Int = getColumnIndexOrThrow(_stmt, "dataContent")
    val _columnIndexOfDateUpdate: Int = getColumnIndexOrThrow(_stmt, "dateUpdate")
    val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
    // Maps each contentId in the result to its bookmark. Keys start out with null, so items
    // without a bookmark still hold null after the fetch.
    val _collectionBookmarkDb: ArrayMap<String, BookmarkDb?> = ArrayMap<String, BookmarkDb?>()
    // The first pass collects only the contentIds; a contentId seen on several rows is stored
    // once.
    while (_stmt.step()) {
      _collectionBookmarkDb[_stmt.getText(_columnIndexOfContentId)] = null
    }
    // Rewinds the statement for the second pass. The bound arguments stay in place, so the second
    // loop steps through the same rows.
    _stmt.reset()
    // The map is filled before any item is built, so each row can look up its bookmark by
    // contentId.
    __fetchRelationshipBookmarkDb(_connection, _collectionBookmarkDb)
    val _result: MutableList<ContentItemWithBookmarkDbView?> = mutableListOf()
    // The second pass builds one ContentItemDb per row, in the query's order.
    while (_stmt.step()) {
      // lang and contentType must convert to non-null values, or error() throws
      // IllegalStateException. The other columns are checked for NULL first and may stay null.
      val _tmpContentItemDb = ContentItemDb(
        contentId = _stmt.getText(_columnIndexOfContentId),
        ref = _stmt.getText(_columnIndexOfRef),
        lang = __langTypeConverter.toType(_stmt.getText(_columnIndexOfLang))
            ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.LangDb', but it was NULL."),
        contentType = __contentTypeConverter.toType(_stmt.getText(_columnIndexOfContentType))
            ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.content.ContentTypeDb', but it was NULL."),
        date = __nullableCalendarConverter.toCalendar(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getLong(_columnIndexOfDate)),
        tagIdentifier = __tagIdentifierTypeConverter.toType(if (_stmt.isNull(_columnIndexOfTagIdentifier)) null else _stmt.getText(_columnIndexOfTagIdentifier)),
        dataContent = if (_stmt.isNull(_columnIndexOfDataContent)) null else _stmt.getText(_columnIndexOfDataContent),
        dateUpdate = __nullableCalendarConverter.toCalendar(if (_stmt.isNull(_columnIndexOfDateUpdate)) null else _stmt.getLong(_columnIndexOfDateUpdate)),
        isRead = _stmt.getLong(_columnIndexOfIsRead).toInt() != 0,
      )
      // The map lookup gives null when no bookmark row had this contentId.
      _result.add(ContentItemWithBookmarkDbView(_tmpContentItemDb, _collectionBookmarkDb[_tmpContentItemDb.contentId]))
    }
    return _result
  }

  /**
   * Fills _map in place: for each key that has a BookmarkDb row, the null value is replaced by the
   * built bookmark.
   */
  private fun __fetchRelationshipBookmarkDb(_connection: SQLiteConnection, _map: ArrayMap<String, BookmarkDb?>) {
    val _mapKeySet: Set<String> = _map.keys
    // An empty key set means the query returned no rows, so no bookmark query is run.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // With more than 999 keys, recursiveFetchArrayMap hands smaller maps to this method instead of
    // building one IN list with that many placeholders.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipBookmarkDb(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is explicit, so the positional reads below (0 = contentId through 5 =
    // needToBeDeleted) follow this order, not the table's.
    _stringBuilder.append("SELECT `contentId`,`contentType`,`serverId`,`tagIdentifier`,`dateCreated`,`needToBeDeleted` FROM `BookmarkDb` WHERE `contentId` IN (")
    appendPlaceholders(_stringBuilder, _mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in key-set order, one per placeholder; for keys "a" and "b" the list is
    // (?,?), with "a" at 1 and "b" at 2.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentId")
      // If contentId is missing from the result, nothing is read and every value stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows whose contentId is not a key are skipped. If several BookmarkDb rows share a
        // contentId, the last one stepped is kept.
        if (_map.containsKey(_tmpKey)) {
          // dateCreated is required: a null result from the converter throws
          // IllegalStateException.
          val _tmpDateCreated: Calendar = __nullableCalendarConverter.toCalendar(_stmt.getLong(4))
              ?: error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
          _map[_tmpKey] = BookmarkDb(
            contentId = _stmt.getText(0),
            contentType = __contentTypeConverter.toType(_stmt.getText(1))
                ?: error("Expected NON-NULL 'org.belrelix.wtplant.database.model.content.ContentTypeDb', but it was NULL."),
            serverId = if (_stmt.isNull(2)) null else _stmt.getText(2),
            tagIdentifier = __tagIdentifierTypeConverter.toType(if (_stmt.isNull(3)) null else _stmt.getText(3)),
            dateCreated = _tmpDateCreated,
            needToBeDeleted = _stmt.getLong(5).toInt() != 0,
          )
        }
      }
    } finally {
      // The statement is closed after all rows are read, and also on the early return when the key
      // column is missing.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Lists no converter classes; the four converters are created directly as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Body of contentIsRead (StringDaoCall kind 0).
     */
    @JvmStatic
    public fun stringCallFirst(contentId: String, _connection: SQLiteConnection): Boolean {
      // Reads only the isRead column of the first matching row; a non-zero value maps to true.
      val _sql: String = "SELECT isRead FROM ContentItemDb WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, contentId)
        return if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of isContentExistById (StringDaoCall kind 1).
     */
    @JvmStatic
    public fun stringCallSecond(id: String, _connection: SQLiteConnection): Boolean {
      // EXISTS yields a single row holding 0 or 1, so the value of that row decides the result.
      val _sql: String = "SELECT EXISTS(SELECT * FROM ContentItemDb WHERE contentId = ?)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        return if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getBotanicalTeamContent (StringDaoCall kind 2).
     */
    @JvmStatic
    public fun stringCallThird(id: String, _connection: SQLiteConnection): BotanicalTeamContentDb? =
        __readDataContent(_connection, "SELECT * FROM BotanicalTeamContentDb WHERE contentId = ? LIMIT 1", id, null) { contentId, ref, dataContent ->
          BotanicalTeamContentDb(contentId, ref, dataContent)
        }

    /**
     * Body of getContentById (ContentDaoStringCall kind 0).
     */
    @JvmStatic
    public fun stringKeyCallFirst(id: String, dao: ContentDao_Impl, _connection: SQLiteConnection): ContentItemWithBookmarkDbView? {
      // Queries the same view as the list reads, filtered to one contentId, so the bookmark lookup
      // runs with a single key.
      val _sql: String = "SELECT * FROM ContentItemWithBookmarkDbView WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // firstOrNull gives null when nothing matches and keeps only the first row when several
        // share the id.
        return dao.__readContentWithBookmarks(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getContentUpdatesById (ContentDaoStringCall kind 1).
     */
    @JvmStatic
    public fun stringKeyCallSecond(id: String, dao: ContentDao_Impl, _connection: SQLiteConnection): ContentItemWithBookmarkDbView? =
        stringKeyCallFirst(id, dao, _connection)

    /**
     * Body of contentListBy (ContentDaoListCall kind 0): one tag value per placeholder.
     */
    @JvmStatic
    public fun stringListDaoCallFirst(_sql: String, tags: List<String>, dao: ContentDao_Impl, _connection: SQLiteConnection): List<ContentItemWithBookmarkDbView?> {
      // Tags are bound in list order starting at 1, matching the placeholders built by
      // contentListBy from the same list.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in tags) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        return dao.__readContentWithBookmarks(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getContentUpdatesByIds (ContentDaoListCall kind 1); a null id binds NULL, which
     * matches nothing.
     */
    @JvmStatic
    public fun stringListDaoCallSecond(_sql: String, ids: List<String?>, dao: ContentDao_Impl, _connection: SQLiteConnection): List<ContentItemWithBookmarkDbView?> {
      // The number of ids equals the number of placeholders getContentUpdatesByIds put in _sql,
      // since both come from the same list.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String? in ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _item)
          }
          _argIndex++
        }
        return dao.__readContentWithBookmarks(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of updateContentIsRead (StringBooleanDaoCall kind 1).
     */
    @JvmStatic
    public fun stringFlagCall(contentId: String, _connection: SQLiteConnection, isRead: Boolean): Any {
      // Parameter order is isRead first, then contentId, matching the SET and WHERE order in the
      // SQL.
      val _sql: String = "UPDATE ContentItemDb SET isRead = ? WHERE contentId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = if (isRead) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindText(2, contentId)
        // One step executes the UPDATE; matching zero rows is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      // Returns Unit, typed as Any, to the caller.
      return Unit
    }

    /**
     * Body of isContentExist (StringPairDaoCall kind 1).
     */
    @JvmStatic
    public fun stringPairCallFirst(id: String, language: String, _connection: SQLiteConnection): Boolean {
      // Both conditions must hold: an id stored only with another lang gives false.
      val _sql: String = "SELECT EXISTS(SELECT * FROM ContentItemDb WHERE contentId = ? AND lang = ?)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        _stmt.bindText(2, language)
        return if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of getDailyInsightContent (StringPairDaoCall kind 2).
     */
    @JvmStatic
    public fun stringPairCallSecond(id: String, ref: String, _connection: SQLiteConnection): DailyInsightContentDb? =
        __readDataContent(_connection, "SELECT * FROM DailyInsightContentDb WHERE contentId = ? AND ref = ?", id, ref) { contentId, _ref, dataContent ->
          DailyInsightContentDb(contentId, _ref, dataContent)
        }

    /**
     * Body of getPopularPlantContent (StringPairDaoCall kind 3).
     */
    @JvmStatic
    public fun stringPairCallThird(id: String, ref: String, _connection: SQLiteConnection): PopularPlantContentDb? =
        __readDataContent(_connection, "SELECT * FROM PopularPlantContentDb WHERE contentId = ? AND ref = ?", id, ref) { contentId, _ref, dataContent ->
          PopularPlantContentDb(contentId, _ref, dataContent)
        }

    /**
     * Body of getUsefulTipsContent (StringPairDaoCall kind 4).
     */
    @JvmStatic
    public fun stringPairCallFourth(id: String, ref: String, _connection: SQLiteConnection): UsefulTipsContentDb? =
        __readDataContent(_connection, "SELECT * FROM UsefulTipsContentDb WHERE contentId = ? AND ref = ?", id, ref) { contentId, _ref, dataContent ->
          UsefulTipsContentDb(contentId, _ref, dataContent)
        }

    /**
     * Body of getSurveyContent (StringPairDaoCall kind 5).
     */
    @JvmStatic
    public fun stringPairCallFifth(id: String, ref: String, _connection: SQLiteConnection): SurveyContentDb? {
      // Selects all columns and reads only the first row; later matching rows are ignored.
      val _sql: String = "SELECT * FROM SurveyContentDb WHERE contentId = ? AND ref = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        _stmt.bindText(2, ref)
        // Only selectedAnswerId is checked for NULL; contentId, ref and dataContent are read as
        // text.
        val _columnIndexOfSelectedAnswerId: Int = getColumnIndexOrThrow(_stmt, "selectedAnswerId")
        return if (_stmt.step()) {
          SurveyContentDb(
            contentId = _stmt.getText(getColumnIndexOrThrow(_stmt, "contentId")),
            ref = _stmt.getText(getColumnIndexOrThrow(_stmt, "ref")),
            dataContent = _stmt.getText(getColumnIndexOrThrow(_stmt, "dataContent")),
            selectedAnswerId = if (_stmt.isNull(_columnIndexOfSelectedAnswerId)) null else _stmt.getText(_columnIndexOfSelectedAnswerId),
          )
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }

    /**
     * Body of deleteContentByIds (ListArgDaoCall kind 1).
     */
    @JvmStatic
    public fun stringListCall(_sql: String, contentIds: List<String>, _connection: SQLiteConnection): Any {
      // Binds one id per placeholder in list order; the placeholders were built from the same
      // list, so the counts match.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in contentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE for all listed ids.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /**
     * Reads one row of a (contentId, ref, dataContent) detail table; a null ref is not bound.
     */
    private fun <T> __readDataContent(
      _connection: SQLiteConnection,
      _sql: String,
      id: String,
      ref: String?,
      create: (String, String, String) -> T,
    ): T? {
      // Placeholder 1 is always the contentId. Placeholder 2 is bound only when ref is given, so
      // the SQL passed in has one placeholder when ref is null and two otherwise.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        if (ref != null) {
          _stmt.bindText(2, ref)
        }
        // Only the first row is read, and create builds the table-specific object from its three
        // text columns.
        return if (_stmt.step()) {
          create(
            _stmt.getText(getColumnIndexOrThrow(_stmt, "contentId")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "ref")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "dataContent")),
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
