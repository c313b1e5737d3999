package org.belrelix.wtplant.database.migration

import android.app.Application
import android.database.SQLException
import logging.Logger3
import migration.LineTransform
import sqlite.SqlDatabase

class Migration43to44 : LineTransform(43, 44) {

    override fun migrate(db: SqlDatabase) {
        Logger3.logger.verbose("Run migration 43 to 44. process=" + Application.getProcessName())
        // An SQLException is logged and swallowed, so the migration still completes, for example
        // when a column already exists. Statements after the failing one are skipped.
        try {
            // PlantReminder
            addColumnsToReminders(db)

            // JournalRecordDb
            addColumnsToJournal(db)
        } catch (ex: SQLException) {
            Logger3.logger.error(ex)
        }
    }

    private fun addColumnsToReminders(db: SqlDatabase) {
        db.execSql("ALTER TABLE `PlantReminder` ADD COLUMN `specialDesc` TEXT")
        db.execSql("ALTER TABLE `PlantReminder` ADD COLUMN `customDesc` TEXT")
        // A NOT NULL column needs a default, so existing reminders get 0.
        db.execSql("ALTER TABLE `PlantReminder` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
    }

    private fun addColumnsToJournal(db: SqlDatabase) {
        db.execSql("ALTER TABLE `JournalRecordDb` ADD COLUMN `specialDesc` TEXT")
        db.execSql("ALTER TABLE `JournalRecordDb` ADD COLUMN `customDesc` TEXT")
        db.execSql("ALTER TABLE `JournalRecordDb` ADD COLUMN `reminderServerId` TEXT")
    }
}
