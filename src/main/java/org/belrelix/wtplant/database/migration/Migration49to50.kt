package org.belrelix.wtplant.database.migration

import sqlite.SqlDatabase

class Migration49to50 : SafeMigration(49, 50) {

    override fun safeMigrate(db: SqlDatabase) {
        createUserSubscriptionTable(db)
        dropYoutubeContentTable(db)
    }

    private fun createUserSubscriptionTable(db: SqlDatabase) {
        // Subscriptions are keyed by their own id. Deleting the CurrentUser row cascades to them.
        // provider and status may be NULL.
        db.execSql("""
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

    private fun dropYoutubeContentTable(db: SqlDatabase) {
        db.execSql("DROP TABLE IF EXISTS `YoutubeContentDb`")
    }
}
