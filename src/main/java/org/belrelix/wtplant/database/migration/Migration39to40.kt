package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration39to40 : LineTransform(39, 40) {

    override fun migrate(db: SqlDatabase) {
        createHtmlBannersTable(db)
    }

    /**
     * Creates an empty table; IF NOT EXISTS keeps a rerun from failing when the table exists.
     */
    private fun createHtmlBannersTable(db: SqlDatabase) {
        db.execSql(
            "CREATE TABLE IF NOT EXISTS `HtmlBannerDb` (`id` INTEGER" +
                    " PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL)"
        )
    }
}
