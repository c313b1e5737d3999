/*
 * Declares the app's Room schema: 30 entity tables, 6 views, the type converters, and one accessor
 * for each of 22 DAOs. getDatabase builds the instance over the file named DATABASE_NAME and
 * registers a hand-written migration for every step up to VERSION. Room opens the file on first
 * use, and an older file is then migrated one step at a time: a file at version 20 runs
 * Migration20to21 through Migration49to50 in order, 30 steps. WTPlantDatabase_Impl supplies the
 * concrete DAOs and the schema for new files.
 */
package org.belrelix.wtplant.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.belrelix.wtplant.database.converters.AnalyticTypesConverter
import org.belrelix.wtplant.database.converters.CaptureCropRegionConverter
import org.belrelix.wtplant.database.converters.ContentTypeConverter
import org.belrelix.wtplant.database.converters.FilterTypeConverter
import org.belrelix.wtplant.database.converters.GuideTypeConverter
import org.belrelix.wtplant.database.converters.IntListConverter
import org.belrelix.wtplant.database.converters.JournalRecordDiagnoseStatusConverter
import org.belrelix.wtplant.database.converters.JournalRecordTypeConverter
import org.belrelix.wtplant.database.converters.LangTypeConverter
import org.belrelix.wtplant.database.converters.NullableCalendarConverter
import org.belrelix.wtplant.database.converters.RecognitionSessionStatusConverter
import org.belrelix.wtplant.database.converters.RectTypeConverter
import org.belrelix.wtplant.database.converters.ReminderCalendarConverter
import org.belrelix.wtplant.database.converters.ReminderSpecialDescConverter
import org.belrelix.wtplant.database.converters.ReminderTypeConverter
import org.belrelix.wtplant.database.converters.StringListConverter
import org.belrelix.wtplant.database.converters.TagIdentifierTypeConverter
import org.belrelix.wtplant.database.converters.TagsConverter
import org.belrelix.wtplant.database.converters.WeatherTypeConverter
import org.belrelix.wtplant.database.dao.AutoDiagnoseAccessDao
import org.belrelix.wtplant.database.dao.BillingServerDao
import org.belrelix.wtplant.database.dao.BookmarksDao
import org.belrelix.wtplant.database.dao.ContentDao
import org.belrelix.wtplant.database.dao.CurrentUserDao
import org.belrelix.wtplant.database.dao.CurrentUserSubsDao
import org.belrelix.wtplant.database.dao.DynamicDataDao
import org.belrelix.wtplant.database.dao.FavoriteDao
import org.belrelix.wtplant.database.dao.FavoriteFolderDao
import org.belrelix.wtplant.database.dao.HistoryRecognitionDao
import org.belrelix.wtplant.database.dao.HtmlBannersDao
import org.belrelix.wtplant.database.dao.ImageDao
import org.belrelix.wtplant.database.dao.JournalRecordDao
import org.belrelix.wtplant.database.dao.NewConsultationDao
import org.belrelix.wtplant.database.dao.NotificationDao
import org.belrelix.wtplant.database.dao.ObjectInfoDao
import org.belrelix.wtplant.database.dao.RecognitionDao
import org.belrelix.wtplant.database.dao.ReminderDao
import org.belrelix.wtplant.database.dao.SearchHistoryDao
import org.belrelix.wtplant.database.dao.SearchTopHistoryDao
import org.belrelix.wtplant.database.dao.WateringCalculationDao
import org.belrelix.wtplant.database.dao.WeatherDao
import org.belrelix.wtplant.database.migration.Migration10to11
import org.belrelix.wtplant.database.migration.Migration11to12
import org.belrelix.wtplant.database.migration.Migration12to13
import org.belrelix.wtplant.database.migration.Migration13to14
import org.belrelix.wtplant.database.migration.Migration14to15
import org.belrelix.wtplant.database.migration.Migration15to16
import org.belrelix.wtplant.database.migration.Migration16to17
import org.belrelix.wtplant.database.migration.Migration17to18
import org.belrelix.wtplant.database.migration.Migration18to19
import org.belrelix.wtplant.database.migration.Migration19to20
import org.belrelix.wtplant.database.migration.Migration20to21
import org.belrelix.wtplant.database.migration.Migration21to22
import org.belrelix.wtplant.database.migration.Migration22to23
import org.belrelix.wtplant.database.migration.Migration23to24
import org.belrelix.wtplant.database.migration.Migration24to25
import org.belrelix.wtplant.database.migration.Migration25to26
import org.belrelix.wtplant.database.migration.Migration26to27
import org.belrelix.wtplant.database.migration.Migration27to28
import org.belrelix.wtplant.database.migration.Migration28to29
import org.belrelix.wtplant.database.migration.Migration29to30
import org.belrelix.wtplant.database.migration.Migration30to31
import org.belrelix.wtplant.database.migration.Migration31to32
import org.belrelix.wtplant.database.migration.Migration32to33
import org.belrelix.wtplant.database.migration.Migration33to34
import org.belrelix.wtplant.database.migration.Migration34to35
import org.belrelix.wtplant.database.migration.Migration35to36
import org.belrelix.wtplant.database.migration.Migration36to37
import org.belrelix.wtplant.database.migration.Migration37to38
import org.belrelix.wtplant.database.migration.Migration38to39
import org.belrelix.wtplant.database.migration.Migration39to40
import org.belrelix.wtplant.database.migration.Migration40to41
import org.belrelix.wtplant.database.migration.Migration41to42
import org.belrelix.wtplant.database.migration.Migration42to43
import org.belrelix.wtplant.database.migration.Migration43to44
import org.belrelix.wtplant.database.migration.Migration44to45
import org.belrelix.wtplant.database.migration.Migration45to46
import org.belrelix.wtplant.database.migration.Migration46to47
import org.belrelix.wtplant.database.migration.Migration47to48
import org.belrelix.wtplant.database.migration.Migration48to49
import org.belrelix.wtplant.database.migration.Migration49to50
import org.belrelix.wtplant.database.migration.Migration9to10
import org.belrelix.wtplant.database.model.AutoDiagnoseAccessDb
import org.belrelix.wtplant.database.model.CurrentUserDb
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.FavoriteDb
import org.belrelix.wtplant.database.model.FavoriteFolderDb
import org.belrelix.wtplant.database.model.FavoriteWithLocalImageAndFolderDbView
import org.belrelix.wtplant.database.model.HistoryRecognitionDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDbView
import org.belrelix.wtplant.database.model.HtmlBannerDb
import org.belrelix.wtplant.database.model.ImageDb
import org.belrelix.wtplant.database.model.JournalRecordDb
import org.belrelix.wtplant.database.model.NewConsultationDb
import org.belrelix.wtplant.database.model.ObjectInfoDb
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.RecognitionResultDb
import org.belrelix.wtplant.database.model.RecognitionSession
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.SearchHistoryItemDbView
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDbView
import org.belrelix.wtplant.database.model.UserNotificationDb
import org.belrelix.wtplant.database.model.UserSubscriptionDb
import org.belrelix.wtplant.database.model.WateringCalculationDb
import org.belrelix.wtplant.database.model.WeatherAlertDb
import org.belrelix.wtplant.database.model.WeatherStateDb
import org.belrelix.wtplant.database.model.billing_server.BillingServerDb
import org.belrelix.wtplant.database.model.content.BookmarkDb
import org.belrelix.wtplant.database.model.content.BookmarkDeletedDb
import org.belrelix.wtplant.database.model.content.BookmarkWithContentItemDbView
import org.belrelix.wtplant.database.model.content.BotanicalTeamContentDb
import org.belrelix.wtplant.database.model.content.ContentItemDb
import org.belrelix.wtplant.database.model.content.ContentItemWithBookmarkDbView
import org.belrelix.wtplant.database.model.content.DailyInsightContentDb
import org.belrelix.wtplant.database.model.content.PopularPlantContentDb
import org.belrelix.wtplant.database.model.content.SurveyContentDb
import org.belrelix.wtplant.database.model.content.UsefulTipsContentDb

/**
 * The app's Room database (file WTPlantDatabase). Version 50 is where the last migration ends;
 * every migration from 9 on is registered.
 */
@Database(
    entities = [
        AutoDiagnoseAccessDb::class,
        BillingServerDb::class,
        BookmarkDb::class,
        BookmarkDeletedDb::class,
        BotanicalTeamContentDb::class,
        ContentItemDb::class,
        CurrentUserDb::class,
        DailyInsightContentDb::class,
        DynamicDataDb::class,
        FavoriteDb::class,
        FavoriteFolderDb::class,
        HistoryRecognitionDb::class,
        HtmlBannerDb::class,
        ImageDb::class,
        JournalRecordDb::class,
        NewConsultationDb::class,
        ObjectInfoDb::class,
        PlantReminderDb::class,
        PopularPlantContentDb::class,
        RecognitionResultDb::class,
        RecognitionSession::class,
        SearchHistoryItemDb::class,
        SearchTopHistoryItemDb::class,
        SurveyContentDb::class,
        UsefulTipsContentDb::class,
        UserNotificationDb::class,
        UserSubscriptionDb::class,
        WateringCalculationDb::class,
        WeatherAlertDb::class,
        WeatherStateDb::class,
    ],
    views = [
        BookmarkWithContentItemDbView::class,
        ContentItemWithBookmarkDbView::class,
        FavoriteWithLocalImageAndFolderDbView::class,
        HistoryRecognitionDbView::class,
        SearchHistoryItemDbView::class,
        SearchTopHistoryItemDbView::class,
    ],
    version = WTPlantDatabase.VERSION,
    exportSchema = false,
)
/**
 * Declared on the database, these converters serve every entity, view and DAO; Room chooses one by
 * the type being stored. The Impl lists, for each DAO, which converters it needs.
 */
@TypeConverters(
    AnalyticTypesConverter::class,
    CaptureCropRegionConverter::class,
    ContentTypeConverter::class,
    FilterTypeConverter::class,
    GuideTypeConverter::class,
    IntListConverter::class,
    JournalRecordDiagnoseStatusConverter::class,
    JournalRecordTypeConverter::class,
    LangTypeConverter::class,
    NullableCalendarConverter::class,
    RecognitionSessionStatusConverter::class,
    RectTypeConverter::class,
    ReminderCalendarConverter::class,
    ReminderSpecialDescConverter::class,
    ReminderTypeConverter::class,
    StringListConverter::class,
    TagIdentifierTypeConverter::class,
    TagsConverter::class,
    WeatherTypeConverter::class,
)
/**
 * Room.databaseBuilder instantiates WTPlantDatabase_Impl, the subclass named after this class, so
 * every abstract accessor below is implemented there.
 */
abstract class WTPlantDatabase : RoomDatabase() {

    // Every accessor returns one DAO per database instance: the Impl backs each with a lazy field
    // that creates the DAO on the first call.
    abstract fun autoDiagnoseAccess(): AutoDiagnoseAccessDao

    abstract fun billingServerDao(): BillingServerDao

    abstract fun bookmarksDao(): BookmarksDao

    abstract fun contentDao(): ContentDao

    abstract fun currentUserDao(): CurrentUserDao

    abstract fun currentUserSubsDao(): CurrentUserSubsDao

    abstract fun dynamicDataDao(): DynamicDataDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun favoriteFolderDao(): FavoriteFolderDao

    abstract fun historyRecognitionDao(): HistoryRecognitionDao

    abstract fun htmlBannersDao(): HtmlBannersDao

    abstract fun imageDao(): ImageDao

    abstract fun journalRecordDao(): JournalRecordDao

    abstract fun newConsultationDao(): NewConsultationDao

    abstract fun notificationDao(): NotificationDao

    abstract fun objectInfoDao(): ObjectInfoDao

    abstract fun recognitionDao(): RecognitionDao

    abstract fun reminderDao(): ReminderDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    // Being internal, this accessor is reachable only from this module; the Impl's override is
    // internal as well.
    internal abstract fun searchTopHistoryDao(): SearchTopHistoryDao

    // The Impl backs this accessor with the WateringCalculationDao made for kind 20.
    abstract fun wateringCalculatorDao(): WateringCalculationDao

    abstract fun weatherDao(): WeatherDao

    companion object {
        /**
         * Raising VERSION needs two things: a migration from the previous version added to
         * getDatabase, and the Impl's CREATE_QUERIES brought to the same schema. Otherwise Room
         * cannot open existing files. A file newer than VERSION has no migration path either, and
         * since the builder sets no fallback, Room refuses to open it.
         */
        const val VERSION = 50

        /**
         * This is the file name inside the app's database directory; changing it makes Room create
         * a new empty file and leave the old data unread. getDatabase passes the application
         * context, so the instance never keeps an activity alive.
         */
        const val DATABASE_NAME = "WTPlantDatabase"

        /**
         * Builds the database over the app's database file. Each call opens its own instance;
         * databaseModule keeps one for the whole app.
         */
        fun getDatabase(context: Context): WTPlantDatabase =
            Room.databaseBuilder(context.applicationContext, WTPlantDatabase::class.java, DATABASE_NAME)
                .addMigrations(
                    Migration9to10(),
                    Migration10to11(),
                    Migration11to12(),
                    Migration12to13(),
                    Migration13to14(),
                    Migration14to15(),
                    Migration15to16(),
                    Migration16to17(),
                    Migration17to18(),
                    Migration18to19(),
                    Migration19to20(),
                    Migration20to21(),
                    Migration21to22(),
                    Migration22to23(),
                    Migration23to24(),
                    Migration24to25(),
                    Migration25to26(),
                    Migration26to27(),
                    Migration27to28(),
                    Migration28to29(),
                    Migration29to30(),
                    Migration30to31(),
                    Migration31to32(),
                    Migration32to33(),
                    Migration33to34(),
                    Migration34to35(),
                    Migration35to36(),
                    Migration36to37(),
                    Migration37to38(),
                    Migration38to39(),
                    Migration39to40(),
                    Migration40to41(),
                    Migration41to42(),
                    Migration42to43(),
                    Migration43to44(),
                    Migration44to45(),
                    Migration45to46(),
                    Migration46to47(),
                    Migration47to48(),
                    Migration48to49(),
                    Migration49to50(),
                )
                .build()
    }
}
