/*
 * Moves the schema from version 21 to 22 in three ordered steps. It rebuilds RecognitionSession
 * with a brightness column, adds lat and lon columns to Images, and deletes Favorites rows by
 * their type.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.belrelix.wtplant.database.model.FilterType

class Migration21to22 : Migration(21, 22) {

    override fun migrate(db: SupportSQLiteDatabase) {
        changeRecognitionSessionTable(db)
        changeImagesTable(db)
        removeCatAndDogsFromFavoritesTable(db)
    }

    private fun changeRecognitionSessionTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionSession_temporary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `status` TEXT NOT NULL, `sharpness` REAL, `brightness` REAL)")
        // brightness is left out of the column list, so copied sessions get NULL there.
        db.execSQL("INSERT INTO `RecognitionSession_temporary`(id, trackingId, status, sharpness) SELECT id, trackingId, status, sharpness FROM `RecognitionSession`")
        db.execSQL("DROP TABLE `RecognitionSession`")
        db.execSQL("ALTER TABLE `RecognitionSession_temporary` RENAME TO `RecognitionSession`")
    }

    private fun changeImagesTable(db: SupportSQLiteDatabase) {
        // Existing images get NULL for both new coordinates.
        db.execSQL("ALTER TABLE `Images` ADD COLUMN `lat` REAL")
        db.execSQL("ALTER TABLE `Images` ADD COLUMN `lon` REAL")
    }

    private fun removeCatAndDogsFromFavoritesTable(db: SupportSQLiteDatabase) {
        // Keeps only favorites whose type is at most the ordinal of FilterType.PLANTS. The number
        // comes from the enum's declaration order, so reordering that enum changes which rows are
        // deleted.
        db.execSQL("DELETE FROM `Favorites` WHERE type > ${FilterType.PLANTS.ordinal}")
    }
}
