/*
 * Upgrades the database from version 30 to 31 by creating the JournalRecordDb table, which starts
 * empty.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration30to31 : Migration(
    30,
    31
) {
    private fun createJournalRecordsTable(db: SupportSQLiteDatabase) {
        // Each record gets an autoincrement id; photoImageId is nullable and references Images.id
        // with NO ACTION on update and delete, favoriteId is required, and favoriteLocalId and
        // serverId may be NULL.
        val query = "CREATE TABLE IF NOT EXISTS `JournalRecordDb` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`recordType` INTEGER NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, " +
                "`snoozeTime` INTEGER, " +
                "`noteText` TEXT, " +
                "`photoImageId` INTEGER, " +
                "`photoUrl` TEXT, " +
                "`favoriteId` INTEGER NOT NULL, " +
                "`favoriteLocalId` TEXT, " +
                "`serverId` TEXT, " +
                "FOREIGN KEY(`photoImageId`) REFERENCES `Images`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
        db.execSQL(query)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        createJournalRecordsTable(db)
    }
}
