/*
 * Rebuilds recognition history storage from scratch. The view and the table are dropped, the table
 * is recreated keyed by trackingId, and the view is recreated over it. Every existing history row
 * is discarded.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration37to38 : Migration(37, 38) {

    override fun migrate(db: SupportSQLiteDatabase) {
        recreateTablesByHistory(db)
    }

    private fun recreateTablesByHistory(db: SupportSQLiteDatabase) {
        // The view goes first, so no view is left referring to the dropped table.
        db.execSQL("DROP VIEW IF EXISTS `HistoryRecognitionDbView`")
        db.execSQL("DROP TABLE IF EXISTS `HistoryRecognitionDb`")

        db.execSQL("CREATE TABLE IF NOT EXISTS HistoryRecognitionDb (`trackingId` TEXT NOT NULL, `serverImagePre` TEXT NOT NULL, `serverImageRaw` TEXT, `identificationResults` TEXT, `diagnosingResults` TEXT, `category` TEXT NOT NULL, `diagnose` INTEGER NOT NULL, `firstElementServerObjectId` TEXT NOT NULL, PRIMARY KEY(`trackingId`))")

        // No IF NOT EXISTS is needed here because the view was dropped above.
        db.execSQL(
            "CREATE VIEW `HistoryRecognitionDbView` AS SELECT HistoryRecognitionDb.trackingId as trackingId" +
                    ", serverImagePre, serverImageRaw, identificationResults, diagnosingResults, category, diagnose, firstElementServerObjectId" +
                    " FROM HistoryRecognitionDb"
        )
    }
}
