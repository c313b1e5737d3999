/*
 * Upgrades the Room database from version 27 to 28. migrate runs six private steps in order on one
 * handle: favorites are copied into a new table that is renamed FavoriteDb, CurrentUser gains an
 * email column, the old search, history, recognition-result and object-info tables are dropped and
 * replacements created, and DynamicDataDb is added. Rows of the dropped tables are not copied
 * anywhere. The companion constants hold SQL text that is passed straight to execSQL.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration27to28 : Migration(
    27,
    28
) {
    companion object {
        private const val TABLE_DYNAMIC_DATA_NAME = "DynamicDataDb"
        /**
         * Creates DynamicDataDb keyed by serverObjectId, so each server object has at most one
         * row; cname, guide and serverImageId are the only nullable columns.
         */
        private const val TABLE_DYNAMIC_DATA_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS `$TABLE_DYNAMIC_DATA_NAME` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `botanicalName` TEXT NOT NULL, " +
                    "`cname` TEXT, `commonNames` TEXT NOT NULL, `guide` TEXT," +
                    "`serverImageId` TEXT, PRIMARY KEY(`serverObjectId`))"

        private const val VIEW_TABLE_NAME = "HistoryRecognitionDbView"
        /**
         * trackingId is qualified and aliased so the view exposes a column named exactly
         * trackingId, while the other columns keep their table names.
         */
        private const val VIEW_QUERY_SELECT =
            "SELECT HistoryRecognitionDb.trackingId as trackingId, serverImagePre, serverImageRaw, identificationResults, diagnosingResults, diagnose, firstElementServerObjectId FROM HistoryRecognitionDb"
        private const val VIEW_HISTORY_RECORD_QUERY_CREATE = "CREATE VIEW `$VIEW_TABLE_NAME` AS $VIEW_QUERY_SELECT"

        /**
         * Has effect only when HistoryRecognitionDb is absent; because of IF NOT EXISTS, an
         * existing table of that name keeps its schema and rows.
         */
        private const val TABLE_HISTORY_RECORD_QUERY_CREATE = "CREATE TABLE IF NOT EXISTS HistoryRecognitionDb (`trackingId` TEXT NOT NULL, `serverImagePre` TEXT NOT NULL, `serverImageRaw` TEXT," +
                " `identificationResults` TEXT, `diagnosingResults` TEXT, `diagnose` INTEGER NOT NULL, `firstElementServerObjectId` TEXT NOT NULL, PRIMARY KEY(`trackingId`))"
    }

    private fun addEmailColumnByCurrentUser(db: SupportSQLiteDatabase) {
        // The column is nullable with no default, so every existing CurrentUser row reads NULL for
        // email after this runs.
        val query = "ALTER TABLE `CurrentUser` ADD COLUMN `email` TEXT"
        db.execSQL(query)
    }

    private fun createTableObjectInfoDynamicData(db: SupportSQLiteDatabase) {
        val query = TABLE_DYNAMIC_DATA_QUERY_CREATED
        db.execSQL(query)
    }

    private fun migrationDataByFavorites(db: SupportSQLiteDatabase) {
        // The old view reads from Favorites, so it is removed before that table is dropped and the
        // copy renamed.
        db.execSQL("DROP VIEW IF EXISTS FavoritesWithLocalImage")
        // Favorites_BACKUP carries the new layout; needToBeDeleted is NOT NULL, and its DEFAULT 0
        // is what lets the copy below leave that column out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites_BACKUP` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `objectId` TEXT," +
                " `objectImageId` TEXT, `userImageId` TEXT, `customName` TEXT, `trackingId` TEXT, `ref` TEXT, `ref2` TEXT, `refCommon` TEXT, `localImageId` INTEGER," +
                " `localId` TEXT, `needToBeDeleted` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`localImageId`) REFERENCES `Images`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // Eleven columns are copied by name, ids included; refCommon and needToBeDeleted are not
        // in the list, so copied rows start with refCommon NULL and needToBeDeleted 0.
        db.execSQL("INSERT INTO `Favorites_BACKUP`(id, serverId, objectId, objectImageId, userImageId, customName, trackingId, " +
                " ref, ref2, localImageId, localId) SELECT id, serverId, objectId, objectImageId, userImageId, customName, trackingId, " +
                " ref, ref2, localImageId, localId FROM `Favorites`")
        db.execSQL("DROP TABLE `Favorites`")
        db.execSQL("ALTER TABLE `Favorites_BACKUP` RENAME TO FavoriteDb")
        // LEFT JOIN keeps favorites whose localImageId is NULL or matches no Images row, and for
        // those localImagePath and localImageCropRegion are NULL.
        db.execSQL("CREATE VIEW `FavoriteWithLocalImageDbView` AS SELECT FavoriteDb.id as id, serverId, objectId, objectImageId," +
                " userImageId, customName, trackingId, ref, ref2, refCommon, localImageId, FavoriteDb.localId as favoriteLocalId, FavoriteDb.needToBeDeleted as needToBeDeleted," +
                " Images.path as localImagePath, Images.cropRegion as localImageCropRegion from FavoriteDb LEFT JOIN Images ON FavoriteDb.localImageId = Images.id")
    }

    /**
     * Each table is dropped under both its old and new names before being created, so this step
     * ends with empty RecognitionResultDb and ObjectInfoDb tables whichever name existed.
     */
    private fun modifyTables(db: SupportSQLiteDatabase) {
        //----------recognition_result begin
        db.execSQL("DROP TABLE IF EXISTS `RecognitionResult`")
        db.execSQL("DROP TABLE IF EXISTS RecognitionResultDb")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS RecognitionResultDb (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, " +
                    "`serverImageId` TEXT NOT NULL, `serverObjectId` TEXT NOT NULL, `image` TEXT, `ref` TEXT, `ref2` TEXT)"
        )
        //----------recognition_result end
        //----------object_info begin
        db.execSQL("DROP TABLE IF EXISTS `ObjectInfo`")
        db.execSQL("DROP TABLE IF EXISTS ObjectInfoDb")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ObjectInfoDb (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `urlInfo` TEXT, `content` TEXT, `article` TEXT, `genus` TEXT, " +
                    "PRIMARY KEY(`serverObjectId`))"
        )
        //----------object_info end
    }

    private fun recreateTablesByHistory(db: SupportSQLiteDatabase) {
        // HistoryRecognition -> HistoryRecognitionDb
        db.execSQL("DROP TABLE IF EXISTS `HistoryRecognition`")
        // The view is dropped before the table is created and recreated after it, so it is defined
        // against the HistoryRecognitionDb columns present at that point.
        db.execSQL("DROP VIEW IF EXISTS `$VIEW_TABLE_NAME`")
        db.execSQL(TABLE_HISTORY_RECORD_QUERY_CREATE)
        db.execSQL(VIEW_HISTORY_RECORD_QUERY_CREATE)
    }

    private fun recreateTablesBySearch(db: SupportSQLiteDatabase) {
        // SearchHistoryItemDb + SearchTopHistoryItemDb
        db.execSQL("DROP TABLE IF EXISTS `SearchRecents`")
        db.execSQL("DROP VIEW IF EXISTS `SearchHistoryItemDbView`")
        db.execSQL("DROP TABLE IF EXISTS `TopHots`")
        db.execSQL("DROP VIEW IF EXISTS `SearchTopHistoryItemDbView`")

        // Both tables have the same columns with an autoincrement id; rows of the dropped
        // SearchRecents and TopHots tables are not copied into them.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `SearchHistoryItemDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serverObjectId` TEXT NOT NULL, `refCommon` TEXT, `imageSmall` TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `SearchTopHistoryItemDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " `serverObjectId` TEXT NOT NULL, `refCommon` TEXT, `imageSmall` TEXT)"
        )
        // Each view renames id to idLocal and passes the other three columns through unchanged.
        db.execSQL(
            "CREATE VIEW `SearchHistoryItemDbView` AS SELECT SearchHistoryItemDb.id as idLocal, serverObjectId, refCommon, imageSmall FROM SearchHistoryItemDb"
        )
        db.execSQL(
            "CREATE VIEW `SearchTopHistoryItemDbView` AS SELECT SearchTopHistoryItemDb.id as idLocal, serverObjectId, refCommon, imageSmall FROM SearchTopHistoryItemDb"
        )
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        migrationDataByFavorites(db)
        addEmailColumnByCurrentUser(db)
        recreateTablesBySearch(db)
        recreateTablesByHistory(db)
        createTableObjectInfoDynamicData(db)
        modifyTables(db)
    }
}
