/*
 * Creates the botanical team content table keyed by the pair of contentId and ref, so one
 * contentId can hold several rows with different refs.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration44to45 : Migration(44, 45) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS BotanicalTeamContentDb (`contentId` TEXT NOT NULL" +
                ", `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL" +
                ", PRIMARY KEY(`contentId`, `ref`))"
        )
    }
}
