/*
 * Adds the ObjectInfo table at version 12 to 13, keyed by the text column ref so each ref holds at
 * most one row; IF NOT EXISTS leaves an already present table untouched.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12to13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ObjectInfo` (`ref` TEXT NOT NULL, `serverId` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `urlInfo` TEXT, `urlImage` TEXT, `commonNames` TEXT NOT NULL, `content` TEXT, `article` TEXT, PRIMARY KEY(`ref`))")
    }
}
