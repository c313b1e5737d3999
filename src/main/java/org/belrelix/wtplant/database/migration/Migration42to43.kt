package org.belrelix.wtplant.database.migration

import migration.LineTransform
import sqlite.SqlDatabase

class Migration42to43 : LineTransform(42, 43) {

    /**
     * This step makes no schema change between versions 42 and 43.
     */
    override fun migrate(db: SqlDatabase) {
    }
}
