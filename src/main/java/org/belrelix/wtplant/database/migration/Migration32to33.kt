/*
 * Upgrades the database from version 32 to 33. migrate first drops DynamicDataDb and recreates it
 * with the columns in the companion SQL, discarding any rows it held. It then creates the content,
 * survey, bookmark and deleted-bookmark tables plus two views over them. All of these tables start
 * empty.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration32to33 : Migration(
    32,
    33
) {
    companion object {
        private const val TABLE_DYNAMIC_DATA_NAME = "DynamicDataDb"
        /**
         * Same layout as the DynamicDataDb created in the 27 to 28 migration; only its rows are
         * lost here.
         */
        private const val TABLE_DYNAMIC_DATA_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS `$TABLE_DYNAMIC_DATA_NAME` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `botanicalName` TEXT NOT NULL, " +
                    "`cname` TEXT, `commonNames` TEXT NOT NULL, `guide` TEXT," +
                    "`serverImageId` TEXT, PRIMARY KEY(`serverObjectId`))"

    }

    private fun createContentTables(db: SupportSQLiteDatabase) {
        // These four tables use the pair (contentId, ref) as key, so one contentId may be stored
        // once for each ref value.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS DailyInsightContentDb (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS PopularPlantContentDb (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS UsefulTipsContentDb (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS SurveyContentDb (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, " +
                    "`selectedAnswerId` TEXT, PRIMARY KEY(`contentId`, `ref`))"
        )
        // Unlike the tables above, ContentItemDb is keyed by contentId alone, so a second row with
        // the same contentId but another ref or lang conflicts with the first.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ContentItemDb (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `lang` TEXT NOT NULL," +
                    " `contentType` TEXT NOT NULL, `date` INTEGER, `tagIdentifier` TEXT, `dataContent` TEXT, `dateUpdate` INTEGER, " +
                    "`isRead` INTEGER NOT NULL, PRIMARY KEY(`contentId`))"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS BookmarkDb (`contentId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `serverId` TEXT, " +
                    "`tagIdentifier` TEXT, `dateCreated` INTEGER NOT NULL, `needToBeDeleted` INTEGER NOT NULL, PRIMARY KEY(`contentId`))"
        )

        // Each view selects from a single table with no join, passing its columns through under
        // the same names.
        db.execSQL("CREATE VIEW `ContentItemWithBookmarkDbView` AS SELECT contentId, ref, lang, contentType, " +
                "date, tagIdentifier, dataContent, dateUpdate, isRead FROM ContentItemDb")
        db.execSQL("CREATE VIEW `BookmarkWithContentItemDbView` AS SELECT contentId, contentType, " +
                "serverId, tagIdentifier, dateCreated, needToBeDeleted FROM BookmarkDb")

        // Holds serverId and contentId pairs under an autoincrement id; neither may be NULL.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS BookmarkDeletedDb (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serverId` TEXT NOT NULL, `contentId` TEXT NOT NULL )"
        )
    }

    private fun dropAndCreateDynamicDataTable(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps the drop from failing when the table is absent, and the create then runs
        // on a clean name.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DYNAMIC_DATA_NAME")
        db.execSQL(TABLE_DYNAMIC_DATA_QUERY_CREATED)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        dropAndCreateDynamicDataTable(db)
        createContentTables(db)
    }
}
