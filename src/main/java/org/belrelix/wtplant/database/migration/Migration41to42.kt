/*
 * Creates the billing table keyed by token, so each token appears at most once while one sku may
 * occur under several tokens; sku and isSubscription are required.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration41to42 : Migration(41, 42) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createBillingServerTable(db)
    }

    private fun createBillingServerTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `BillingServerDb` (`sku` TEXT NOT NULL, `token`" +
                " TEXT PRIMARY KEY NOT NULL, `isSubscription` INTEGER NOT NULL)"
        )
    }
}
