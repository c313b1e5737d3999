package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration9to10 : LineTransform(9, 10) {

    override fun migrate(db: SqlDatabase) {
        changeFavoritesColumns(db)
        cleanupFavoritesColumns(db)
        createNewPostsTable(db)
    }

    /**
     * SQLite cannot change column definitions in place. The table is copied into a new one, the
     * old table is dropped and the copy is renamed.
     */
    private fun changeFavoritesColumns(db: SqlDatabase) {
        // Foreign-key enforcement is off during the rebuild and turned back on after the rename.
        db.execSql("PRAGMA foreign_keys=off")
        db.execSql(
            "CREATE TABLE Favorites_new (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `description` TEXT, `url` TEXT, `type` INTEGER NOT NULL, " +
                    "`serverId` TEXT, `objectId` TEXT, `userImageId` INTEGER, " +
                    "`serverImageId` TEXT, `commonName` TEXT, `customName` TEXT, `ref` TEXT, " +
                    "`trackingId` TEXT)"
        )

        // Columns are copied by position, so this select list must match the column order of
        // Favorites_new. Ids are kept.
        db.execSql(
            "INSERT INTO Favorites_new SELECT id, name, description, url, type, serverId, " +
                    "objectId, userImageId, serverImageId, commonName, customName, ref, trackingId " +
                    "FROM Favorites"
        )
        db.execSql("DROP TABLE Favorites")
        db.execSql("ALTER TABLE Favorites_new RENAME TO Favorites")
        db.execSql("PRAGMA foreign_keys=on")
    }

    private fun cleanupFavoritesColumns(db: SqlDatabase) {
        // Blank trackingId and serverId values become NULL.
        db.execSql("UPDATE Favorites SET trackingId = NULL WHERE trackingId = ''")
        db.execSql("UPDATE Favorites SET serverId = NULL WHERE serverId = ''")
    }

    private fun createNewPostsTable(db: SqlDatabase) {
        db.execSql(
            "CREATE TABLE NewPosts (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `objectId` TEXT NOT NULL, " +
                    "`imageId` TEXT NOT NULL, `commonNames` TEXT NOT NULL)"
        )
    }
}
