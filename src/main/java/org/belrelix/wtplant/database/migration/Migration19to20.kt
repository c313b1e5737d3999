package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19to20 :  Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Added nullable; existing ObjectInfo rows get NULL genus.
        db.execSQL("ALTER TABLE `ObjectInfo` ADD COLUMN `genus` TEXT")
    }
}
