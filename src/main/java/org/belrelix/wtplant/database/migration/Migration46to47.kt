/*
 * Adds a watering calculation table tied to favorites and three nullable watering columns to
 * journal records, guarded by SafeMigration.
 */
package org.belrelix.wtplant.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration46to47 : SafeMigration(46, 47) {

    override fun safeMigrate(db: SupportSQLiteDatabase) {
        // favoriteId must match a FavoriteDb id, and deleting that favorite deletes its
        // calculations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WateringCalculationDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteId` INTEGER NOT NULL, `favoriteLocalId` TEXT, `waterAmount` INTEGER NOT NULL, `repeatIntervalInMs` INTEGER NOT NULL, `potWidth` REAL NOT NULL, `potHeight` REAL NOT NULL, `humidity` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `FavoriteDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Existing journal rows receive NULL in all three new columns.
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `wateringRepeatIntervalInMs` INTEGER")
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `waterAmount` INTEGER")
        db.execSQL("ALTER TABLE `JournalRecordDb` ADD COLUMN `wasSetWaterAmount` INTEGER")

    }

}
