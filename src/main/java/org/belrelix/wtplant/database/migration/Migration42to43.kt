/*
 * Advances the schema from 42 to 43 without running any SQL.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration42to43 : Migration(42, 43) {

    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
