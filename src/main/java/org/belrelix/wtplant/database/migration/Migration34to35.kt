/*
 * Upgrades the database from version 34 to 35 by rebuilding ObjectInfoDb through a copy table,
 * keeping its rows and six columns.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration34to35 : Migration(
    34,
    35
) {
    companion object {
        private const val TABLE_NAME_BACKUP = "ObjectInfoDb_BACKUP"
    }

    private fun changeObjectInfoTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME_BACKUP (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `urlInfo` TEXT, `content` TEXT, `article` TEXT, `genus` TEXT, " +
                    "PRIMARY KEY(`serverObjectId`))"
        )

        // Rows are copied column by column before the drop, so after the rename ObjectInfoDb has
        // exactly the six columns and primary key declared above and holds the same rows.
        db.execSQL("INSERT INTO $TABLE_NAME_BACKUP (serverObjectId, ref, urlInfo, content, article, genus) SELECT " +
                "serverObjectId, ref, urlInfo, content, article, genus FROM  ObjectInfoDb")

        db.execSQL("DROP TABLE  ObjectInfoDb")

        db.execSQL("ALTER TABLE $TABLE_NAME_BACKUP RENAME TO ObjectInfoDb")
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        changeObjectInfoTable(db)
    }
}
