package org.belrelix.wtplant.database.migration

import e7.a_2

class Migration35to36 : a_2(
    35,
    36
) {
    private fun dropAndCreateDynamicDataTable(db: l7.a_2) {
        // tags is NOT NULL without a default, which SQLite will not add through ALTER TABLE ADD
        // COLUMN. So the table is recreated and its cached rows are lost.
        db.i("DROP TABLE IF EXISTS DynamicDataDb")
        db.i(
            "CREATE TABLE IF NOT EXISTS `DynamicDataDb` (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `botanicalName` TEXT NOT NULL, " +
                    "`cname` TEXT, `commonNames` TEXT NOT NULL, `tags` TEXT NOT NULL, `guide` TEXT," +
                    "`serverImageId` TEXT, PRIMARY KEY(`serverObjectId`))"
        )
    }

    override fun migrate(db: l7.a_2) {
        dropAndCreateDynamicDataTable(db)
    }
}
