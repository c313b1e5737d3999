/*
 * Upgrades the database from version 35 to 36 by replacing DynamicDataDb with a layout that adds a
 * required tags column.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration35to36 : Migration(
    35,
    36
) {
    private fun dropAndCreateDynamicDataTable(db: SupportSQLiteDatabase) {
        // Dropping the table rather than altering it discards its rows, so the NOT NULL tags
        // column needs no default for existing data.
        db.execSQL("DROP TABLE IF EXISTS DynamicDataDb")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DynamicDataDb` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `botanicalName` TEXT NOT NULL, " +
                    "`cname` TEXT, `commonNames` TEXT NOT NULL, `tags` TEXT NOT NULL, `guide` TEXT," +
                    "`serverImageId` TEXT, PRIMARY KEY(`serverObjectId`))"
        )
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        dropAndCreateDynamicDataTable(db)
    }
}
