package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration38to39 : LineTransform(38, 39) {

    override fun migrate(db: SqlDatabase) {
        addPotMeterVolume(db)
    }

    /**
     * The new column is nullable, so existing journal records read it as NULL.
     */
    private fun addPotMeterVolume(db: SqlDatabase) {
        db.execSql(
            "ALTER TABLE `JournalRecordDb` ADD COLUMN `potMeterVolume` FLOAT"
        )
    }
}
