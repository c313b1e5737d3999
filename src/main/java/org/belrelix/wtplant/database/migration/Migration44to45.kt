package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration44to45 : LineTransform(44, 45) {

    override fun migrate(db: SqlDatabase) {
        // Composite key: one content row per contentId and ref pair.
        db.execSql(
            "CREATE TABLE IF NOT EXISTS BotanicalTeamContentDb (`contentId` TEXT NOT NULL" +
                ", `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL" +
                ", PRIMARY KEY(`contentId`, `ref`))"
        )
    }
}
