/*
 * Creates the HTML banner table with an autoincrement id and required type and url text columns.
 * IF NOT EXISTS leaves a table that is already present, and its rows, unchanged.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration39to40 : Migration(39, 40) {

    override fun migrate(db: SupportSQLiteDatabase) {
        createHtmlBannersTable(db)
    }

    private fun createHtmlBannersTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `HtmlBannerDb` (`id` INTEGER" +
                    " PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL)"
        )
    }
}
