/*
 * Rebuilds the Favorites table with a fixed column list, turns empty trackingId and serverId
 * strings into NULL, and creates the NewPosts table. The helpers run in this order because the
 * cleanup updates the rebuilt table. The rebuild works through a copy: it creates a new table,
 * fills it, drops the old table and renames the copy.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9to10 : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        changeFavoritesColumns(db)
        cleanupFavoritesColumns(db)
        createNewPostsTable(db)
    }

    private fun changeFavoritesColumns(db: SupportSQLiteDatabase) {
        // Foreign key enforcement is off during the create, copy, drop and rename sequence and is
        // turned back on after the rename.
        db.execSQL("PRAGMA foreign_keys=off")
        db.execSQL(
            "CREATE TABLE Favorites_new (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `description` TEXT, `url` TEXT, `type` INTEGER NOT NULL, " +
                    "`serverId` TEXT, `objectId` TEXT, `userImageId` INTEGER, " +
                    "`serverImageId` TEXT, `commonName` TEXT, `customName` TEXT, `ref` TEXT, " +
                    "`trackingId` TEXT)"
        )

        // Copies by position, so the SELECT list must follow Favorites_new's column order. Any
        // Favorites column not listed here is lost with the old table.
        db.execSQL(
            "INSERT INTO Favorites_new SELECT id, name, description, url, type, serverId, " +
                    "objectId, userImageId, serverImageId, commonName, customName, ref, trackingId " +
                    "FROM Favorites"
        )
        db.execSQL("DROP TABLE Favorites")
        db.execSQL("ALTER TABLE Favorites_new RENAME TO Favorites")
        db.execSQL("PRAGMA foreign_keys=on")
    }

    private fun cleanupFavoritesColumns(db: SupportSQLiteDatabase) {
        // For example, a row with trackingId '' becomes NULL, while NULL or non-empty values stay
        // as they are.
        db.execSQL("UPDATE Favorites SET trackingId = NULL WHERE trackingId = ''")
        db.execSQL("UPDATE Favorites SET serverId = NULL WHERE serverId = ''")
    }

    private fun createNewPostsTable(db: SupportSQLiteDatabase) {
        // Without IF NOT EXISTS, this execSQL throws if NewPosts already exists.
        db.execSQL(
            "CREATE TABLE NewPosts (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `objectId` TEXT NOT NULL, " +
                    "`imageId` TEXT NOT NULL, `commonNames` TEXT NOT NULL)"
        )
    }
}
