package org.belrelix.wtplant.database.migration

import sqlite.SqlDatabase

class Migration47to48 : SafeMigration(47, 48) {

    override fun safeMigrate(db: SqlDatabase) {
        // IF EXISTS lets the drops succeed when the tables are absent.
        db.execSql("DROP TABLE IF EXISTS `AnalyticUserEventDb`")
        db.execSql("DROP TABLE IF EXISTS `AnalyticUserPropertyDb`")
    }
}
