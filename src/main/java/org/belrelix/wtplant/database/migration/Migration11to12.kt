/*
 * Moves the schema from version 11 to 12 in three steps, run in order. It drops the Objects and
 * Posts tables, drops and recreates RecognitionResult, SearchRecents and TopHots, then adds a ref2
 * column to Favorites. The recreated tables start empty, so any rows they held are lost, while
 * Favorites keeps its rows.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11to12 : Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        dropRedundantTables(db)
        recreateTempTables(db)
        changeFavoritesTable(db)
    }

    private fun dropRedundantTables(db: SupportSQLiteDatabase) {
        // IF EXISTS lets these statements succeed when a table is already absent.
        db.execSQL("DROP TABLE IF EXISTS `Objects`")
        db.execSQL("DROP TABLE IF EXISTS `Posts`")
    }

    private fun recreateTempTables(db: SupportSQLiteDatabase) {
        // Each table is dropped right before its CREATE, so IF NOT EXISTS never skips and the new
        // column list always applies.
        db.execSQL("DROP TABLE IF EXISTS `RecognitionResult`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` TEXT NOT NULL, `serverImageId` TEXT NOT NULL, `autopostSent` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `ref` TEXT, `ref2` TEXT, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `urlInfo` TEXT, `urlImage` TEXT, `commonNames` TEXT NOT NULL, `content` TEXT, `article` TEXT)")
        db.execSQL("DROP TABLE IF EXISTS `SearchRecents`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRecents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `commonName` TEXT, `ref` TEXT, `ref2` TEXT, `imageSmall` TEXT)")
        db.execSQL("DROP TABLE IF EXISTS `TopHots`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopHots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `commonName` TEXT, `ref` TEXT, `ref2` TEXT, `imageSmall` TEXT)")
    }

    private fun changeFavoritesTable(db: SupportSQLiteDatabase) {
        // Existing favorites get NULL in the new nullable ref2 column.
        db.execSQL("ALTER TABLE `Favorites` ADD COLUMN `ref2` TEXT")
    }

}
