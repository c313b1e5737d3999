/*
 * Adds description columns to reminders and journal records, plus a reminder server id column to
 * journal records. Any SQLException is logged and not rethrown, so migrate returns normally, and
 * statements executed before the failure are not undone here.
 */
package org.belrelix.wtplant.database.migration

import android.app.Application
import android.database.SQLException
import timber.log.Timber
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration43to44 : Migration(43, 44) {

    override fun migrate(db: SupportSQLiteDatabase) {
        Timber.v("Run migration 43 to 44. process=" + Application.getProcessName())
        try {
            // PlantReminder
            addColumnsToReminders(db)

            // JournalRecordDb
            addColumnsToJournal(db)
        } catch (ex: SQLException) {
            Timber.e(ex)
        }
    }

    private fun addColumnsToReminders(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `PlantReminder` ADD COLUMN `specialDesc` TEXT")
        db.execSQL("ALTER TABLE `PlantReminder` ADD COLUMN `customDesc` TEXT")
        // SQLite needs a default to add a NOT NULL column to a table that has rows; existing
        // reminders get isDeleted 0.
        db.execSQL("ALTER TABLE `PlantReminder` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT 0")
    }

    private fun addColumnsToJournal(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `specialDesc` TEXT")
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `customDesc` TEXT")
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `reminderServerId` TEXT")
    }
}
