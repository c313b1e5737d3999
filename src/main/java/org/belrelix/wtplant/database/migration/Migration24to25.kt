/*
 * Drops the BadFeedItems table at version 24 to 25; with no IF EXISTS, the table must exist for
 * the migration to succeed.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration24to25: Migration(24, 25) {

    override fun migrate(db: SupportSQLiteDatabase) {
        dropTableBadFeedItems(db)
    }

    private fun dropTableBadFeedItems(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE BadFeedItems")
    }
}
