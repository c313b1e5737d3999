/*
 * Adds the HistoryRecognition table at version 25 to 26, created only when absent.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration25to26: Migration(25, 26) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createTableHistoryRecognition(db)
    }

    private fun createTableHistoryRecognition(db: SupportSQLiteDatabase) {
        // trackingId is the primary key, so each trackingId holds one row; serverImagePre and
        // diagnose are required, while the result columns may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecognition` (`trackingId` TEXT NOT NULL, `serverImagePre` TEXT NOT NULL, `serverImageRaw` TEXT, `identificationResults` TEXT, `diagnosingResults` TEXT, `diagnose` INTEGER NOT NULL, PRIMARY KEY(`trackingId`))")
    }
}
