/*
 * Deletes every HistoryRecognition row at version 26 to 27 while keeping the table, so it starts
 * empty after the upgrade.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration26to27: Migration(26, 27) {

    override fun migrate(db: SupportSQLiteDatabase) {
        clearTableHistoryRecognition(db)
    }

    private fun clearTableHistoryRecognition(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `HistoryRecognition`")
    }
}
