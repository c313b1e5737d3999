/*
 * Upgrades the database from version 31 to 32: JournalRecordDb gains a nullable diagnoseStatus
 * column and the AutoDiagnoseAccessDb table is created.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration31to32 : Migration(
    31,
    32
) {
    private fun updateJournalRecordsTable(db: SupportSQLiteDatabase) {
        val query = "ALTER TABLE `JournalRecordDb` " +
                "ADD COLUMN `diagnoseStatus` INTEGER"
        db.execSQL(query)
        // Keyed by trackingId, so the table holds at most one autoDiagnoseShowed value per
        // tracking id.
        val query2 = "CREATE TABLE IF NOT EXISTS AutoDiagnoseAccessDb " +
                "(`trackingId` TEXT NOT NULL, " +
                "`autoDiagnoseShowed` INTEGER NOT NULL, " +
                "PRIMARY KEY(`trackingId`))"
        db.execSQL(query2)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        updateJournalRecordsTable(db)
    }
}
