/*
 * Upgrades the database from version 29 to 30 by adding a nullable integer periodType column to
 * PlantReminder, which reads NULL on existing reminders.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration29to30 : Migration(
    29,
    30
) {
    private fun addPeriodTypeColumnToReminders(db: SupportSQLiteDatabase) {
        val query = "ALTER TABLE `PlantReminder` ADD COLUMN `periodType` INTEGER"
        db.execSQL(query)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        addPeriodTypeColumnToReminders(db)
    }
}
