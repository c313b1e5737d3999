/*
 * Moves the schema from version 20 to 21 by dropping NewPosts, then rebuilding RecognitionResult
 * without its autopostSent column.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20to21: Migration(20, 21) {
    override fun migrate(db: SupportSQLiteDatabase) {
        dropRedundantTables(db)
        changeRecognitionResultTable(db)
    }

    private fun changeRecognitionResultTable(db: SupportSQLiteDatabase) {
        // The create, copy, drop and rename sequence lets the column set shrink while each row
        // keeps its id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionResult_temporary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `serverImageId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `commonNames` TEXT NOT NULL, `type` INTEGER NOT NULL, `image` TEXT, `ref` TEXT, `ref2` TEXT)")
        // Named columns on both sides copy each row except autopostSent, which the new table no
        // longer has.
        db.execSQL("INSERT INTO `RecognitionResult_temporary`(id, trackingId, serverImageId, serverId, name, commonNames,type, image, ref, ref2) SELECT id, trackingId, serverImageId, serverId, name, commonNames,type, image, ref, ref2 FROM `RecognitionResult`")
        db.execSQL("DROP TABLE `RecognitionResult`")
        db.execSQL("ALTER TABLE `RecognitionResult_temporary` RENAME TO `RecognitionResult`")
    }

    private fun dropRedundantTables(db: SupportSQLiteDatabase) {
        // This statement has no IF EXISTS, so the NewPosts table must be present when the
        // migration runs.
        db.execSQL("DROP TABLE `NewPosts`")
    }
}
