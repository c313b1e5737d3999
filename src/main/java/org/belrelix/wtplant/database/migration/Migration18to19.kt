package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18to19: Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("PRAGMA foreign_keys=off")

        // ON DELETE RESTRICT blocks deleting an image that a favorite's localImageId still points
        // to, while foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites_new` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `name` TEXT NOT NULL, " +
                "`type` INTEGER NOT NULL, " +
                "`serverId` TEXT, " +
                "`objectId` TEXT, " +
                "`objectImageId` TEXT, " +
                "`userImageId` TEXT, " +
                "`commonName` TEXT, " +
                "`customName` TEXT, " +
                "`trackingId` TEXT, " +
                "`ref` TEXT, " +
                "`ref2` TEXT, " +
                "`localImageId` INTEGER, " +
                "`localId` TEXT, " +
                "FOREIGN KEY(`localImageId`) REFERENCES `Images`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )")
        // localImageId starts NULL and localId copies id; TEXT column affinity stores it as text,
        // so a favorite with id 7 gets localId '7'.
        db.execSQL("INSERT INTO `Favorites_new` SELECT id, name, type, serverId, objectId, objectImageId, userImageId, commonName, customName, trackingId, ref, ref2, null, id FROM Favorites")
        db.execSQL("DROP TABLE `Favorites`")
        db.execSQL("ALTER TABLE `Favorites_new` RENAME TO `Favorites`")

        // LEFT JOIN keeps favorites without a local image; their localImagePath and
        // localImageCropRegion are then NULL.
        db.execSQL("CREATE VIEW `FavoritesWithLocalImage` AS SELECT Favorites.id as id, Favorites.name as name, type, serverId, objectId, objectImageId, userImageId, commonName, customName, trackingId, ref, ref2, localImageId, Favorites.localId as favoriteLocalId," +
                " Images.path as localImagePath, Images.cropRegion as localImageCropRegion from Favorites LEFT JOIN Images ON Favorites.localImageId = Images.id")

        // This view reads PlantReminder and is dropped before that table is replaced.
        db.execSQL("DROP VIEW IF EXISTS `ReminderAndFavorite`")

        // Unlike the table it replaces, this one declares no foreign key to Favorites, and it
        // carries favoriteLocalId alongside favoriteId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlantReminder_new` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                " `remindTime` INTEGER NOT NULL," +
                " `reminderType` INTEGER NOT NULL," +
                " `favoriteId` INTEGER NOT NULL," +
                " `isEnabled` INTEGER NOT NULL," +
                " `repeatIntervalInMls` INTEGER NOT NULL," +
                " `previousRemindTime` INTEGER NOT NULL," +
                " `dontRememberDate` INTEGER," +
                " `favoriteLocalId` TEXT)")
        // dontRememberDate starts at 0, and favoriteLocalId copies favoriteId as text. For
        // example, a reminder for favorite 7 gets '7', which equals that favorite's localId set
        // above.
        db.execSQL("INSERT INTO `PlantReminder_new` SELECT id, remindTime, reminderType, favoriteId, isEnabled, repeatIntervalInMls, previousRemindTime, 0, favoriteId FROM PlantReminder")
        db.execSQL("DROP TABLE `PlantReminder`")
        db.execSQL("ALTER TABLE `PlantReminder_new` RENAME TO `PlantReminder`")

        db.execSQL("PRAGMA foreign_keys=on")
    }
}
