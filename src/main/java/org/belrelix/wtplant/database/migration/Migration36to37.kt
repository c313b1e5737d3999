/*
 * Adds a folder table for favorites, gives every existing favorite one folder row, and replaces
 * the favorites view with one that joins that table. The single helper's four statements must run
 * in this order: the new view's INNER JOIN needs the folder rows to exist already, and the old
 * view is dropped only after its replacement is created.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration36to37 : Migration(36, 37) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createFavoriteFolderTable(db)
    }

    private fun createFavoriteFolderTable(db: SupportSQLiteDatabase) {
        //<editor-fold desc="CREATE">
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `FavoriteFolderDb` (`id` INTEGER" +
                    " PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteId` INTEGER NOT NULL, `type` INTEGER," +
                    " FOREIGN KEY(`favoriteId`) REFERENCES `FavoriteDb`(`id`)" +
                    " ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        //</editor-fold>

        //<editor-fold desc="FILL UP">
        db.execSQL("INSERT INTO FavoriteFolderDb (favoriteId) SELECT id as favoriteId FROM FavoriteDb")
        //</editor-fold>

        //<editor-fold desc="CREATE VIEW">
        db.execSQL(
            "CREATE VIEW IF NOT EXISTS `FavoriteWithLocalImageAndFolderDbView` AS SELECT FavoriteDb.id as id," +
                    " serverId, objectId, objectImageId, userImageId, customName, trackingId, ref, ref2, refCommon," +
                    " localImageId, FavoriteDb.localId as favoriteLocalId, FavoriteDb.needToBeDeleted as needToBeDeleted," +
                    " Images.path as localImagePath, Images.cropRegion as localImageCropRegion, FavoriteFolderDb.type as folderType FROM FavoriteDb" +
                    " LEFT JOIN Images ON FavoriteDb.localImageId = Images.id" +
                    " INNER JOIN FavoriteFolderDb ON FavoriteDb.id = FavoriteFolderDb.favoriteId"
        )
        //</editor-fold>

        // Remove obsolete view
        //<editor-fold desc="DROP OLD VIEW">
        db.execSQL("DROP VIEW IF EXISTS `FavoriteWithLocalImageDbView`")
        //</editor-fold>
    }
}
