/*
 * Clears cached object info and adds a required loadTimeStamp column to three tables, running only
 * when SafeMigration's version check allows it.
 */
package org.belrelix.wtplant.database.migration

import java.util.Calendar
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration45to46 : SafeMigration(45, 46) {

    override fun safeMigrate(db: SupportSQLiteDatabase) {
        // The current time in milliseconds is read once, so all three columns share one default.
        // That literal becomes part of each column definition, so later inserts that omit
        // loadTimeStamp also get it.
        val hour = Calendar.getInstance().timeInMillis
        db.execSQL("DELETE FROM `ObjectInfoDb`")
        db.execSQL("ALTER TABLE `ObjectInfoDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
        db.execSQL("ALTER TABLE `DynamicDataDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
        db.execSQL("ALTER TABLE `SearchHistoryItemDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
    }
}
