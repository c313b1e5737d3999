/*
 * Empties ObjectInfo at version 23 to 24, deleting every row while keeping the table and all its
 * columns, genus included.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23to24: Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        clearAllOldDataFromObjectInfoTable(db)
    }

    private fun clearAllOldDataFromObjectInfoTable(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM ObjectInfo")
    }
}
