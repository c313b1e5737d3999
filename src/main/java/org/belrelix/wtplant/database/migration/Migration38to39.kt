/*
 * Adds a nullable potMeterVolume column to journal records; existing rows read NULL for it until
 * they are written.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration38to39 : Migration(38, 39) {

    override fun migrate(db: SupportSQLiteDatabase) {
        addPotMeterVolume(db)
    }

    private fun addPotMeterVolume(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE `JournalRecordDb` ADD COLUMN `potMeterVolume` FLOAT"
        )
    }
}
