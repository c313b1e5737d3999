/*
 * Upgrades the database from version 28 to 29 by adding a nullable serverId text column to
 * PlantReminder; existing reminders get NULL there.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration28to29 : Migration(
    28,
    29
) {
    private fun addServerIdColumnToReminders(db: SupportSQLiteDatabase) {
        val query = "ALTER TABLE `PlantReminder` ADD COLUMN `serverId` TEXT"
        db.execSQL(query)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        addServerIdColumnToReminders(db)
    }
}
