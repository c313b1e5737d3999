/*
 * Drops the SuggestionImages table at version 15 to 16; IF EXISTS lets this succeed when the table
 * is absent.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15to16 : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `SuggestionImages`")
    }
}
