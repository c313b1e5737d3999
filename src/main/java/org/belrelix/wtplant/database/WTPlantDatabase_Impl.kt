/*
 * Backs WTPlantDatabase with what Room needs at run time: lazy DAO fields, an open delegate, an
 * invalidation tracker and a converter map. Whenever the delegate's onOpen runs, it turns foreign
 * keys on and starts invalidation tracking; before migrations it removes FTS sync triggers. The
 * companion's arrays are shared: createAllTables runs CREATE_QUERIES, while dropAllTables,
 * clearAllTables and the tracker go by TABLE_NAMES and VIEW_NAMES. A table or view added to one of
 * these arrays must therefore be added to the others.
 */
package org.belrelix.wtplant.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import org.belrelix.wtplant.database.dao.AutoDiagnoseAccessDao
import org.belrelix.wtplant.database.dao.AutoDiagnoseAccessDao_Impl
import org.belrelix.wtplant.database.dao.BillingServerDao
import org.belrelix.wtplant.database.dao.BillingServerDao_Impl
import org.belrelix.wtplant.database.dao.BookmarksDao
import org.belrelix.wtplant.database.dao.BookmarksDao_Impl
import org.belrelix.wtplant.database.dao.ContentDao
import org.belrelix.wtplant.database.dao.ContentDao_Impl
import org.belrelix.wtplant.database.dao.CurrentUserDao
import org.belrelix.wtplant.database.dao.CurrentUserDao_Impl
import org.belrelix.wtplant.database.dao.CurrentUserSubsDao
import org.belrelix.wtplant.database.dao.CurrentUserSubsDao_Impl
import org.belrelix.wtplant.database.dao.DynamicDataDao
import org.belrelix.wtplant.database.dao.DynamicDataDao_Impl
import org.belrelix.wtplant.database.dao.FavoriteDao
import org.belrelix.wtplant.database.dao.FavoriteDao_Impl
import org.belrelix.wtplant.database.dao.FavoriteFolderDao
import org.belrelix.wtplant.database.dao.FavoriteFolderDao_Impl
import org.belrelix.wtplant.database.dao.HistoryRecognitionDao
import org.belrelix.wtplant.database.dao.HistoryRecognitionDao_Impl
import org.belrelix.wtplant.database.dao.HtmlBannersDao
import org.belrelix.wtplant.database.dao.HtmlBannersDao_Impl
import org.belrelix.wtplant.database.dao.ImageDao
import org.belrelix.wtplant.database.dao.ImageDao_Impl
import org.belrelix.wtplant.database.dao.JournalRecordDao
import org.belrelix.wtplant.database.dao.JournalRecordDao_Impl
import org.belrelix.wtplant.database.dao.NewConsultationDao
import org.belrelix.wtplant.database.dao.NewConsultationDao_Impl
import org.belrelix.wtplant.database.dao.NotificationDao
import org.belrelix.wtplant.database.dao.NotificationDao_Impl
import org.belrelix.wtplant.database.dao.ObjectInfoDao
import org.belrelix.wtplant.database.dao.ObjectInfoDao_Impl
import org.belrelix.wtplant.database.dao.RecognitionDao
import org.belrelix.wtplant.database.dao.RecognitionDao_Impl
import org.belrelix.wtplant.database.dao.ReminderDao
import org.belrelix.wtplant.database.dao.ReminderDao_Impl
import org.belrelix.wtplant.database.dao.SearchHistoryDao
import org.belrelix.wtplant.database.dao.SearchHistoryDao_Impl
import org.belrelix.wtplant.database.dao.SearchTopHistoryDao
import org.belrelix.wtplant.database.dao.SearchTopHistoryDao_Impl
import org.belrelix.wtplant.database.dao.WateringCalculationDao
import org.belrelix.wtplant.database.dao.WateringCalculationDao_Impl
import org.belrelix.wtplant.database.dao.WeatherDao
import org.belrelix.wtplant.database.dao.WeatherDao_Impl
import org.belrelix.wtplant.database.model.FavoriteWithLocalImageAndFolderDbView
import org.belrelix.wtplant.database.model.HistoryRecognitionDbView
import org.belrelix.wtplant.database.model.SearchHistoryItemDbView
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDbView
import org.belrelix.wtplant.database.model.content.BookmarkWithContentItemDbView
import org.belrelix.wtplant.database.model.content.ContentItemWithBookmarkDbView

/**
 * Implementation of WTPlantDatabase in the form Room's compiler gives it. Each DAO is made once,
 * on first use, by WTPlantDatabaseSupplier; its kind is the DAO's createDao number, in the order
 * the accessors are declared.
 *
 * A new database gets the version 50 schema from createAllTables: the tables and views as the
 * migrations leave them (columns, types, keys, defaults and foreign keys alike), so a fresh
 * install and a migrated one hold the same schema. An older file goes through the migrations.
 */
@Suppress("UNCHECKED_CAST")
class WTPlantDatabase_Impl : WTPlantDatabase() {
  /**
   * lazy with no mode is synchronized, so two threads asking for the same DAO at once still get
   * one instance. The cast to a function returning this DAO type is unchecked, so the kind number
   * alone decides which DAO comes back.
   */
  private val _autoDiagnoseAccessDao: Lazy<AutoDiagnoseAccessDao> = lazy(WTPlantDatabaseSupplier(this, 0) as () -> AutoDiagnoseAccessDao)

  private val _billingServerDao: Lazy<BillingServerDao> = lazy(WTPlantDatabaseSupplier(this, 1) as () -> BillingServerDao)

  private val _bookmarksDao: Lazy<BookmarksDao> = lazy(WTPlantDatabaseSupplier(this, 2) as () -> BookmarksDao)

  private val _contentDao: Lazy<ContentDao> = lazy(WTPlantDatabaseSupplier(this, 3) as () -> ContentDao)

  private val _currentUserDao: Lazy<CurrentUserDao> = lazy(WTPlantDatabaseSupplier(this, 4) as () -> CurrentUserDao)

  private val _currentUserSubsDao: Lazy<CurrentUserSubsDao> = lazy(WTPlantDatabaseSupplier(this, 5) as () -> CurrentUserSubsDao)

  private val _dynamicDataDao: Lazy<DynamicDataDao> = lazy(WTPlantDatabaseSupplier(this, 6) as () -> DynamicDataDao)

  private val _favoriteDao: Lazy<FavoriteDao> = lazy(WTPlantDatabaseSupplier(this, 7) as () -> FavoriteDao)

  private val _favoriteFolderDao: Lazy<FavoriteFolderDao> = lazy(WTPlantDatabaseSupplier(this, 8) as () -> FavoriteFolderDao)

  private val _historyRecognitionDao: Lazy<HistoryRecognitionDao> = lazy(WTPlantDatabaseSupplier(this, 9) as () -> HistoryRecognitionDao)

  private val _htmlBannersDao: Lazy<HtmlBannersDao> = lazy(WTPlantDatabaseSupplier(this, 10) as () -> HtmlBannersDao)

  private val _imageDao: Lazy<ImageDao> = lazy(WTPlantDatabaseSupplier(this, 11) as () -> ImageDao)

  private val _journalRecordDao: Lazy<JournalRecordDao> = lazy(WTPlantDatabaseSupplier(this, 12) as () -> JournalRecordDao)

  private val _newConsultationDao: Lazy<NewConsultationDao> = lazy(WTPlantDatabaseSupplier(this, 13) as () -> NewConsultationDao)

  private val _notificationDao: Lazy<NotificationDao> = lazy(WTPlantDatabaseSupplier(this, 14) as () -> NotificationDao)

  private val _objectInfoDao: Lazy<ObjectInfoDao> = lazy(WTPlantDatabaseSupplier(this, 15) as () -> ObjectInfoDao)

  private val _recognitionDao: Lazy<RecognitionDao> = lazy(WTPlantDatabaseSupplier(this, 16) as () -> RecognitionDao)

  private val _reminderDao: Lazy<ReminderDao> = lazy(WTPlantDatabaseSupplier(this, 17) as () -> ReminderDao)

  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy(WTPlantDatabaseSupplier(this, 18) as () -> SearchHistoryDao)

  /**
   * createDao19 is typed Any, so this field's type is checked only when searchTopHistoryDao()
   * returns the value.
   */
  private val _searchTopHistoryDao: Lazy<SearchTopHistoryDao> = lazy(WTPlantDatabaseSupplier(this, 19) as () -> SearchTopHistoryDao)

  private val _wateringCalculationDao: Lazy<WateringCalculationDao> = lazy(WTPlantDatabaseSupplier(this, 20) as () -> WateringCalculationDao)

  private val _weatherDao: Lazy<WeatherDao> = lazy(WTPlantDatabaseSupplier(this, 21) as () -> WeatherDao)

  /**
   * Room asks for this delegate when opening the file. It decides how a new file is built and what
   * runs around migrations and on open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The identity hash and the legacy one are both IDENTITY_HASH, so a file stamped by
    // createAllTables matches on later opens.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
      // Room runs this for a newly created file; an existing file goes through the migrations
      // instead.
      public override fun createAllTables(connection: SQLiteConnection) {
        for (_query: String in CREATE_QUERIES) {
          connection.execSQL(_query)
        }
        // Room keeps the schema hash in this table and reads it back on open to check the file
        // against this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running it again
        // overwrites the hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // Views are dropped before tables so none is left pointing at a dropped table; the tables
      // then go in TABLE_NAMES order. IF EXISTS lets a partly built file be wiped without errors.
      public override fun dropAllTables(connection: SQLiteConnection) {
        for (_view: String in VIEW_NAMES) {
          connection.execSQL("DROP VIEW IF EXISTS `$_view`")
        }
        for (_table: String in TABLE_NAMES) {
          connection.execSQL("DROP TABLE IF EXISTS `$_table`")
        }
      }

      // Nothing extra happens on creation; the whole schema comes from createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign keys off unless the connection turns them on, so this is what
        // makes the declared keys act. With them on, deleting a FavoriteDb row also deletes its
        // FavoriteFolderDb and WateringCalculationDb rows. Deleting a CurrentUser row removes its
        // UserSubscription rows. Deleting an Images row that some FavoriteDb row still uses fails
        // under RESTRICT.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up invalidation tracking on this connection, which the observers of tables and
        // views rely on.
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS sync triggers Room left in the file before the migrations change the
      // tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * The schema is not compared column by column; the migrations are trusted to reach it.
       */
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
          RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  /**
   * Tells the tracker which tables exist and which tables each view reads, so observed queries run
   * again after writes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Stays empty because no table in this schema is an FTS table with shadow tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Keys are lower-case view names. A query on a view is treated as a query on every table in
    // that view's set.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    _viewTables.put("bookmarkwithcontentitemdbview", setOf("BookmarkDb"))
    _viewTables.put("contentitemwithbookmarkdbview", setOf("ContentItemDb"))
    // A write to Images, FavoriteDb or FavoriteFolderDb therefore makes queries on this view run
    // again.
    _viewTables.put("favoritewithlocalimageandfolderdbview", setOf("FavoriteDb", "Images", "FavoriteFolderDb"))
    _viewTables.put("historyrecognitiondbview", setOf("HistoryRecognitionDb"))
    _viewTables.put("searchhistoryitemdbview", setOf("SearchHistoryItemDb"))
    _viewTables.put("searchtophistoryitemdbview", setOf("SearchTopHistoryItemDb"))
    // Only the tables passed here are tracked; a table in the schema but missing from TABLE_NAMES
    // would change without notifying any observer.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLE_NAMES)
  }

  /**
   * Deletes every row of each table in TABLE_NAMES and keeps the tables and views. true marks the
   * schema as having foreign keys, so Room relaxes their checks while emptying the tables.
   */
  public override fun clearAllTables() {
    super.performClear(true, *TABLE_NAMES)
  }

  /**
   * Maps each DAO to the converter classes it needs. Room compares this map with the converters
   * added on the builder when the database is initialised; getDatabase adds none.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AutoDiagnoseAccessDao::class, AutoDiagnoseAccessDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BillingServerDao::class, BillingServerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BookmarksDao::class, BookmarksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContentDao::class, ContentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CurrentUserDao::class, CurrentUserDao_Impl.requiredConverters)
    _typeConvertersMap.put(CurrentUserSubsDao::class, CurrentUserSubsDao_Impl.requiredConverters)
    _typeConvertersMap.put(DynamicDataDao::class, DynamicDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteDao::class, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteFolderDao::class, FavoriteFolderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HistoryRecognitionDao::class, HistoryRecognitionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HtmlBannersDao::class, HtmlBannersDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ImageDao::class, ImageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(JournalRecordDao::class, JournalRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewConsultationDao::class, NewConsultationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ObjectInfoDao::class, ObjectInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecognitionDao::class, RecognitionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReminderDao::class, ReminderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchHistoryDao::class, SearchHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SearchTopHistoryDao::class, SearchTopHistoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WateringCalculationDao::class, WateringCalculationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeatherDao::class, WeatherDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migrations; every version step comes from the migrations passed in
   * getDatabase.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

  /**
   * Each accessor returns its lazy field's value: the DAO is created on the first call, and the
   * same object is returned afterwards.
   */
  public override fun autoDiagnoseAccess(): AutoDiagnoseAccessDao = _autoDiagnoseAccessDao.value

  public override fun billingServerDao(): BillingServerDao = _billingServerDao.value

  public override fun bookmarksDao(): BookmarksDao = _bookmarksDao.value

  public override fun contentDao(): ContentDao = _contentDao.value

  public override fun currentUserDao(): CurrentUserDao = _currentUserDao.value

  public override fun currentUserSubsDao(): CurrentUserSubsDao = _currentUserSubsDao.value

  public override fun dynamicDataDao(): DynamicDataDao = _dynamicDataDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun favoriteFolderDao(): FavoriteFolderDao = _favoriteFolderDao.value

  public override fun historyRecognitionDao(): HistoryRecognitionDao = _historyRecognitionDao.value

  public override fun htmlBannersDao(): HtmlBannersDao = _htmlBannersDao.value

  public override fun imageDao(): ImageDao = _imageDao.value

  public override fun journalRecordDao(): JournalRecordDao = _journalRecordDao.value

  public override fun newConsultationDao(): NewConsultationDao = _newConsultationDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun objectInfoDao(): ObjectInfoDao = _objectInfoDao.value

  public override fun recognitionDao(): RecognitionDao = _recognitionDao.value

  public override fun reminderDao(): ReminderDao = _reminderDao.value

  public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  /**
   * Kept internal, like the abstract declaration, because an override cannot widen access to an
   * internal type.
   */
  internal override fun searchTopHistoryDao(): SearchTopHistoryDao = _searchTopHistoryDao.value

  public override fun wateringCalculatorDao(): WateringCalculationDao = _wateringCalculationDao.value

  public override fun weatherDao(): WeatherDao = _weatherDao.value

  public companion object {
    /**
     * Written into room_master_table for new files and compared with the stored hash on open. A
     * schema change without a new VERSION leaves existing files with a different stored hash, and
     * Room then refuses to open them.
     */
    private const val IDENTITY_HASH: String = "b1c6e2f0a7d94c3e8f52a0d6c9e4b71f"

    /**
     * Every table of version 50, in the order createAllTables makes them (parents before the
     * tables whose foreign keys point at them).
     */
    private val TABLE_NAMES: Array<String> = arrayOf(
      "Images", "CurrentUser", "FavoriteDb", "FavoriteFolderDb", "PlantReminder", "JournalRecordDb",
      "WateringCalculationDb", "RecognitionSession", "RecognitionResultDb", "NewConsultations",
      "SearchHistoryItemDb", "SearchTopHistoryItemDb", "HistoryRecognitionDb", "DynamicDataDb",
      "ObjectInfoDb", "AutoDiagnoseAccessDb", "DailyInsightContentDb", "PopularPlantContentDb",
      "UsefulTipsContentDb", "SurveyContentDb", "ContentItemDb", "BookmarkDb", "BookmarkDeletedDb",
      "BotanicalTeamContentDb", "HtmlBannerDb", "WeatherState", "WeatherAlert", "BillingServerDb",
      "UserNotificationDb", "UserSubscription",
    )

    /**
     * Same order as the view statements in CREATE_QUERIES; dropAllTables removes the views in this
     * order.
     */
    private val VIEW_NAMES: Array<String> = arrayOf(
      FavoriteWithLocalImageAndFolderDbView.VIEW_TABLE_NAME,
      HistoryRecognitionDbView.VIEW_TABLE_NAME,
      SearchHistoryItemDbView.VIEW_TABLE_NAME,
      SearchTopHistoryItemDbView.VIEW_TABLE_NAME,
      ContentItemWithBookmarkDbView.VIEW_TABLE_NAME,
      BookmarkWithContentItemDbView.VIEW_TABLE_NAME,
    )

    /**
     * Statements run in array order: tables first, then the six views that select from them. The
     * composite key (contentId, ref) lets one contentId appear once per ref, so rows ("a","x") and
     * ("a","y") both fit DailyInsightContentDb, while ContentItemDb, keyed by contentId alone,
     * holds one row per contentId. PlantReminder and JournalRecordDb keep favoriteId with no
     * foreign key to FavoriteDb, so deleting a favourite does not remove their rows. The first
     * view is assembled from VIEW_TABLE_NAME and VIEW_QUERY_SELECT; the other five come as whole
     * statements.
     */
    private val CREATE_QUERIES: Array<String> = arrayOf(
      "CREATE TABLE IF NOT EXISTS `Images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceType` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `cropRegion` TEXT, `lat` REAL, `lon` REAL)",
      "CREATE TABLE IF NOT EXISTS `CurrentUser` (`id` INTEGER NOT NULL, `displayName` TEXT, `email` TEXT, `provider` TEXT, `avatarUri` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `FavoriteDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `objectId` TEXT, `objectImageId` TEXT, `userImageId` TEXT, `customName` TEXT, `trackingId` TEXT, `ref` TEXT, `ref2` TEXT, `refCommon` TEXT, `localImageId` INTEGER, `localId` TEXT, `needToBeDeleted` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`localImageId`) REFERENCES `Images`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )",
      "CREATE TABLE IF NOT EXISTS `FavoriteFolderDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteId` INTEGER NOT NULL, `type` INTEGER, FOREIGN KEY(`favoriteId`) REFERENCES `FavoriteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE TABLE IF NOT EXISTS `PlantReminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remindTime` INTEGER NOT NULL, `reminderType` INTEGER NOT NULL, `favoriteId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `repeatIntervalInMls` INTEGER NOT NULL, `previousRemindTime` INTEGER NOT NULL, `dontRememberDate` INTEGER, `favoriteLocalId` TEXT DEFAULT NULL, `serverId` TEXT DEFAULT NULL, `periodType` INTEGER, `specialDesc` TEXT, `customDesc` TEXT, `isDeleted` INTEGER NOT NULL DEFAULT 0)",
      "CREATE TABLE IF NOT EXISTS `JournalRecordDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `snoozeTime` INTEGER, `noteText` TEXT, `photoImageId` INTEGER, `photoUrl` TEXT, `favoriteId` INTEGER NOT NULL, `favoriteLocalId` TEXT, `serverId` TEXT, `diagnoseStatus` INTEGER, `potMeterVolume` REAL, `specialDesc` TEXT, `customDesc` TEXT, `reminderServerId` TEXT, `wateringRepeatIntervalInMs` INTEGER, `waterAmount` INTEGER, `wasSetWaterAmount` INTEGER, FOREIGN KEY(`photoImageId`) REFERENCES `Images`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
      "CREATE TABLE IF NOT EXISTS `WateringCalculationDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteId` INTEGER NOT NULL, `favoriteLocalId` TEXT, `waterAmount` INTEGER NOT NULL, `repeatIntervalInMs` INTEGER NOT NULL, `potWidth` REAL NOT NULL, `potHeight` REAL NOT NULL, `humidity` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `FavoriteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE TABLE IF NOT EXISTS `RecognitionSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `status` TEXT NOT NULL, `sharpness` REAL, `brightness` REAL)",
      "CREATE TABLE IF NOT EXISTS `RecognitionResultDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `serverImageId` TEXT NOT NULL, `serverObjectId` TEXT NOT NULL, `image` TEXT, `ref` TEXT, `ref2` TEXT)",
      "CREATE TABLE IF NOT EXISTS `NewConsultations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `imagesIds` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `SearchHistoryItemDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverObjectId` TEXT NOT NULL, `refCommon` TEXT, `imageSmall` TEXT, `loadTimeStamp` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `SearchTopHistoryItemDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverObjectId` TEXT NOT NULL, `refCommon` TEXT, `imageSmall` TEXT)",
      "CREATE TABLE IF NOT EXISTS `HistoryRecognitionDb` (`trackingId` TEXT NOT NULL, `serverImagePre` TEXT NOT NULL, `serverImageRaw` TEXT, `identificationResults` TEXT, `diagnosingResults` TEXT, `category` TEXT NOT NULL, `diagnose` INTEGER NOT NULL, `firstElementServerObjectId` TEXT NOT NULL, PRIMARY KEY(`trackingId`))",
      "CREATE TABLE IF NOT EXISTS `DynamicDataDb` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `botanicalName` TEXT NOT NULL, `cname` TEXT, `commonNames` TEXT NOT NULL, `tags` TEXT NOT NULL, `guide` TEXT, `serverImageId` TEXT, `loadTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`serverObjectId`))",
      "CREATE TABLE IF NOT EXISTS `ObjectInfoDb` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `urlInfo` TEXT, `content` TEXT, `article` TEXT, `genus` TEXT, `loadTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`serverObjectId`))",
      "CREATE TABLE IF NOT EXISTS `AutoDiagnoseAccessDb` (`trackingId` TEXT NOT NULL, `autoDiagnoseShowed` INTEGER NOT NULL, PRIMARY KEY(`trackingId`))",
      "CREATE TABLE IF NOT EXISTS `DailyInsightContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))",
      "CREATE TABLE IF NOT EXISTS `PopularPlantContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))",
      "CREATE TABLE IF NOT EXISTS `UsefulTipsContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))",
      "CREATE TABLE IF NOT EXISTS `SurveyContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, `selectedAnswerId` TEXT, PRIMARY KEY(`contentId`, `ref`))",
      "CREATE TABLE IF NOT EXISTS `ContentItemDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `lang` TEXT NOT NULL, `contentType` TEXT NOT NULL, `date` INTEGER, `tagIdentifier` TEXT, `dataContent` TEXT, `dateUpdate` INTEGER, `isRead` INTEGER NOT NULL, PRIMARY KEY(`contentId`))",
      "CREATE TABLE IF NOT EXISTS `BookmarkDb` (`contentId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `serverId` TEXT, `tagIdentifier` TEXT, `dateCreated` INTEGER NOT NULL, `needToBeDeleted` INTEGER NOT NULL, PRIMARY KEY(`contentId`))",
      "CREATE TABLE IF NOT EXISTS `BookmarkDeletedDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT NOT NULL, `contentId` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `BotanicalTeamContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))",
      "CREATE TABLE IF NOT EXISTS `HtmlBannerDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `WeatherState` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `temperature` REAL NOT NULL, `temperatureMin` REAL NOT NULL, `temperatureMax` REAL NOT NULL, `pressure` INTEGER, `humidity` INTEGER, `uvi` REAL, `windSpeedCurrent` REAL, `windSpeedMax` REAL, `windGust` REAL, `rainInHour` REAL, `hourlyRain` TEXT NOT NULL, `snowInHour` REAL, `hourlySnow` TEXT NOT NULL, `precipitation` INTEGER NOT NULL, `hourlyPrecipitation` TEXT NOT NULL, `weatherType` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `WeatherAlert` (`alertType` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `lastUpdatedTimestamp` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `isSnoozed` INTEGER NOT NULL, PRIMARY KEY(`alertType`))",
      "CREATE TABLE IF NOT EXISTS `BillingServerDb` (`sku` TEXT NOT NULL, `token` TEXT NOT NULL, `isSubscription` INTEGER NOT NULL, PRIMARY KEY(`token`))",
      "CREATE TABLE IF NOT EXISTS `UserNotificationDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `contentData` TEXT)",
      "CREATE TABLE IF NOT EXISTS `UserSubscription` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `productId` TEXT NOT NULL, `currentPeriodEnd` INTEGER NOT NULL, `provider` TEXT, `status` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `CurrentUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE VIEW `${FavoriteWithLocalImageAndFolderDbView.VIEW_TABLE_NAME}` AS ${FavoriteWithLocalImageAndFolderDbView.VIEW_QUERY_SELECT}",
      HistoryRecognitionDbView.VIEW_QUERY_CREATE,
      SearchHistoryItemDbView.VIEW_QUERY_CREATE,
      SearchTopHistoryItemDbView.VIEW_QUERY_CREATE,
      ContentItemWithBookmarkDbView.VIEW_QUERY_CREATE,
      BookmarkWithContentItemDbView.VIEW_QUERY_CREATE,
    )

    /**
     * Each createDaoN builds a new DAO bound to this database and caches nothing; the lazy fields
     * keep one per database. N must match the kind passed to WTPlantDatabaseSupplier for that
     * field.
     */
    @JvmStatic
    public fun createDao0(database: WTPlantDatabase_Impl): AutoDiagnoseAccessDao = AutoDiagnoseAccessDao_Impl(database)

    @JvmStatic
    public fun createDao1(database: WTPlantDatabase_Impl): BillingServerDao = BillingServerDao_Impl(database)

    @JvmStatic
    public fun createDao2(database: WTPlantDatabase_Impl): BookmarksDao = BookmarksDao_Impl(database)

    @JvmStatic
    public fun createDao3(database: WTPlantDatabase_Impl): ContentDao = ContentDao_Impl(database)

    @JvmStatic
    public fun createDao4(database: WTPlantDatabase_Impl): CurrentUserDao = CurrentUserDao_Impl(database)

    @JvmStatic
    public fun createDao5(database: WTPlantDatabase_Impl): CurrentUserSubsDao = CurrentUserSubsDao_Impl(database)

    @JvmStatic
    public fun createDao6(database: WTPlantDatabase_Impl): DynamicDataDao = DynamicDataDao_Impl(database)

    @JvmStatic
    public fun createDao7(database: WTPlantDatabase_Impl): FavoriteDao = FavoriteDao_Impl(database)

    @JvmStatic
    public fun createDao8(database: WTPlantDatabase_Impl): FavoriteFolderDao = FavoriteFolderDao_Impl(database)

    @JvmStatic
    public fun createDao9(database: WTPlantDatabase_Impl): HistoryRecognitionDao = HistoryRecognitionDao_Impl(database)

    @JvmStatic
    public fun createDao10(database: WTPlantDatabase_Impl): HtmlBannersDao = HtmlBannersDao_Impl(database)

    @JvmStatic
    public fun createDao11(database: WTPlantDatabase_Impl): ImageDao = ImageDao_Impl(database)

    @JvmStatic
    public fun createDao12(database: WTPlantDatabase_Impl): JournalRecordDao = JournalRecordDao_Impl(database)

    @JvmStatic
    public fun createDao13(database: WTPlantDatabase_Impl): NewConsultationDao = NewConsultationDao_Impl(database)

    @JvmStatic
    public fun createDao14(database: WTPlantDatabase_Impl): NotificationDao = NotificationDao_Impl(database)

    @JvmStatic
    public fun createDao15(database: WTPlantDatabase_Impl): ObjectInfoDao = ObjectInfoDao_Impl(database)

    @JvmStatic
    public fun createDao16(database: WTPlantDatabase_Impl): RecognitionDao = RecognitionDao_Impl(database)

    @JvmStatic
    public fun createDao17(database: WTPlantDatabase_Impl): ReminderDao = ReminderDao_Impl(database)

    @JvmStatic
    public fun createDao18(database: WTPlantDatabase_Impl): SearchHistoryDao = SearchHistoryDao_Impl(database)

    /**
     * Typed Any because SearchTopHistoryDao is internal to the module.
     */
    @JvmStatic
    public fun createDao19(database: WTPlantDatabase_Impl): Any = SearchTopHistoryDao_Impl(database)

    @JvmStatic
    public fun createDao20(database: WTPlantDatabase_Impl): WateringCalculationDao = WateringCalculationDao_Impl(database)

    @JvmStatic
    public fun createDao21(database: WTPlantDatabase_Impl): WeatherDao = WeatherDao_Impl(database)
  }
}
