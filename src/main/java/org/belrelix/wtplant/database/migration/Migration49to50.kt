/*
 * Creates the user subscription table and drops the YouTube content table, running only when
 * SafeMigration's version check allows it.
 */
package org.belrelix.wtplant.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration49to50 : SafeMigration(49, 50) {

    override fun safeMigrate(db: SupportSQLiteDatabase) {
        createUserSubscriptionTable(db)
        dropYoutubeContentTable(db)
    }

    private fun createUserSubscriptionTable(db: SupportSQLiteDatabase) {
        // userId must match a CurrentUser id, and deleting that user deletes its subscriptions.
        // trimIndent strips the raw string's shared indentation before the SQL runs.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `UserSubscription` (
                `id` TEXT PRIMARY KEY NOT NULL, 
                `userId` INTEGER NOT NULL, 
                `productId` TEXT NOT NULL, 
                `currentPeriodEnd` INTEGER NOT NULL, 
                `provider` TEXT, 
                `status` TEXT, 
                FOREIGN KEY(`userId`) REFERENCES `CurrentUser`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
        """.trimIndent())
    }

    private fun dropYoutubeContentTable(db: SupportSQLiteDatabase) {
        // Drops the table together with its rows; nothing is copied elsewhere first.
        db.execSQL("DROP TABLE IF EXISTS `YoutubeContentDb`")
    }
}
