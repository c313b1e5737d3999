/*
 * Moves the schema from version 13 to 14 by replacing RecognitionResult with a new column set and
 * rebuilding Images with an extra cropRegion column through a create, copy, drop and rename
 * sequence.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13to14 : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // RecognitionResult is dropped, not copied, so its rows are discarded and the new table
        // starts empty.
        db.execSQL("DROP TABLE IF EXISTS `RecognitionResult`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `serverImageId` TEXT NOT NULL, `autopostSent` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `commonNames` TEXT NOT NULL, `type` INTEGER NOT NULL, `image` TEXT, `ref` TEXT, `ref2` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Images_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceType` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `cropRegion` TEXT)")
        // Copies every image row by position and fills the new cropRegion column with NULL.
        db.execSQL("INSERT INTO Images_new SELECT id, sourceType, contentType, path, name, null FROM Images")
        db.execSQL("DROP TABLE Images")
        db.execSQL("ALTER TABLE Images_new RENAME TO Images")
    }
}
