/*
 * Removes the two analytics tables with all their rows; IF EXISTS avoids an error when a table is
 * already gone.
 */
package org.belrelix.wtplant.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration47to48 : SafeMigration(47, 48) {

    override fun safeMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `AnalyticUserEventDb`")
        db.execSQL("DROP TABLE IF EXISTS `AnalyticUserPropertyDb`")
    }
}
