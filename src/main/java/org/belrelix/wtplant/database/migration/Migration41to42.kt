package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration41to42 : LineTransform(41, 42) {

    override fun migrate(db: SqlDatabase) {
        createBillingServerTable(db)
    }

    /**
     * token is the primary key, so each purchase token has one row; sku may repeat across rows.
     */
    private fun createBillingServerTable(db: SqlDatabase) {
        db.execSql(
            "CREATE TABLE IF NOT EXISTS `BillingServerDb` (`sku` TEXT NOT NULL, `token`" +
                " TEXT PRIMARY KEY NOT NULL, `isSubscription` INTEGER NOT NULL)"
        )
    }
}
