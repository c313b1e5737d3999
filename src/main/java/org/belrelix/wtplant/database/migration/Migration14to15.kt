/*
 * Adds the RecognitionSession table at version 14 to 15, with each row holding a trackingId, a
 * text status and an optional sharpness value.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14to15 : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `status` TEXT NOT NULL, `sharpness` REAL)")
    }
}
