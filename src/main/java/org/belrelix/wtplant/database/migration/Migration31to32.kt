package org.belrelix.wtplant.database.migration

import e7.a_2

class Migration31to32 : a_2(
    31,
    32
) {
    private fun updateJournalRecordsTable(db: l7.a_2) {
        // Existing journal records get a NULL diagnoseStatus.
        val query = "ALTER TABLE `JournalRecordDb` " +
                "ADD COLUMN `diagnoseStatus` INTEGER"
        db.i(query)
        // Keeps one row per trackingId.
        val query2 = "CREATE TABLE IF NOT EXISTS AutoDiagnoseAccessDb " +
                "(`trackingId` TEXT NOT NULL, " +
                "`autoDiagnoseShowed` INTEGER NOT NULL, " +
                "PRIMARY KEY(`trackingId`))"
        db.i(query2)
    }

    override fun migrate(db: l7.a_2) {
        updateJournalRecordsTable(db)
    }
}
