package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17to18: Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("PRAGMA foreign_keys=off")

        // ON DELETE CASCADE removes a favorite's reminders when that favorite row is deleted while
        // foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlantReminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remindTime` INTEGER NOT NULL, `reminderType` INTEGER NOT NULL, `favoriteId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `repeatIntervalInMls` INTEGER NOT NULL, `previousRemindTime` INTEGER NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `Favorites`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        // Reminder is dropped without copying, so PlantReminder starts empty.
        db.execSQL("DROP TABLE IF EXISTS `Reminder`")
        // The view is dropped first because the CREATE VIEW below has no IF NOT EXISTS and would
        // fail on an existing view.
        db.execSQL("DROP VIEW IF EXISTS `ReminderAndFavorite`")

        // LEFT JOIN keeps a reminder in the view even when no matching favorite exists; its fav
        // columns are then NULL.
        db.execSQL("CREATE VIEW `ReminderAndFavorite` AS SELECT PlantReminder.id as reminderId, remindTime, reminderType, previousRemindTime, Favorites.id as favId, " +
                "Favorites.name as favName, Favorites.userImageId as favUserImageId, Favorites.objectImageId as favObjectImageId, Favorites.type as favType, " +
                "Favorites.commonName as favCommonName from PlantReminder LEFT JOIN Favorites ON PlantReminder.favoriteId = Favorites.id LEFT JOIN Images ON Favorites.userImageId = Images.id")

        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `serverId` TEXT, `objectId` TEXT, `objectImageId` TEXT, `userImageId` TEXT, `commonName` TEXT, `customName` TEXT, `trackingId` TEXT, `ref` TEXT, `ref2` TEXT)")
        // The old serverImageId value moves into userImageId, and objectImageId starts as NULL for
        // every row.
        db.execSQL("INSERT INTO `Favorites_new` SELECT id, name, type, serverId, objectId, null, serverImageId as userImageId, commonName, customName, trackingId, ref, ref2 FROM Favorites")
        db.execSQL("DROP TABLE `Favorites`")
        db.execSQL("ALTER TABLE `Favorites_new` RENAME TO `Favorites`")

        db.execSQL("PRAGMA foreign_keys=on")
    }
}
