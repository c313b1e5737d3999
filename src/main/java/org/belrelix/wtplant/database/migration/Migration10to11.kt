/*
 * Rebuilds the CurrentUser table when Room moves the schema from version 10 to 11, so the table
 * keeps only id, displayName, provider and avatarUri, copied over from the old table.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10to11 : Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        changeCurrentUserColumns(db)
    }

    private fun changeCurrentUserColumns(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE CurrentUser_new (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT, `provider` TEXT, `avatarUri` TEXT)")
        // Columns are matched by position, so the SELECT order must follow the new table's column
        // order.
        db.execSQL("INSERT INTO CurrentUser_new SELECT id, displayName, provider, avatarUri FROM CurrentUser")
        db.execSQL("DROP TABLE CurrentUser")
        db.execSQL("ALTER TABLE CurrentUser_new RENAME TO CurrentUser")
    }
}
