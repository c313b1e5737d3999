package org.belrelix.wtplant.database.migration

import java.util.Calendar
import sqlite.SqlDatabase

class Migration45to46 : SafeMigration(45, 46) {

    override fun safeMigrate(db: SqlDatabase) {
        // Current epoch milliseconds used as the column default, so existing rows count as loaded
        // at migration time.
        val hour = Calendar.getInstance().timeInMillis
        db.execSql("DELETE FROM `ObjectInfoDb`")
        db.execSql("ALTER TABLE `ObjectInfoDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
        db.execSql("ALTER TABLE `DynamicDataDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
        db.execSql("ALTER TABLE `SearchHistoryItemDb` ADD COLUMN `loadTimeStamp` INTEGER NOT NULL DEFAULT $hour")
    }
}
