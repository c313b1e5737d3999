package org.belrelix.wtplant.database.migration

import e7.a_2

class Migration34to35 : a_2(
    34,
    35
) {
    companion object {
        private const val TABLE_NAME_BACKUP = "ObjectInfoDb_BACKUP"
    }

    private fun changeObjectInfoTable(db: l7.a_2) {
        // Rebuilds the table through a backup copy in the order create, copy, drop, rename.
        // Copying before the drop keeps the rows. Indexes or triggers on the old table go with it
        // and are not recreated.
        db.i(
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME_BACKUP (`serverObjectId` TEXT NOT NULL, `ref` TEXT NOT NULL, `urlInfo` TEXT, `content` TEXT, `article` TEXT, `genus` TEXT, " +
                    "PRIMARY KEY(`serverObjectId`))"
        )

        db.i("INSERT INTO $TABLE_NAME_BACKUP (serverObjectId, ref, urlInfo, content, article, genus) SELECT " +
                "serverObjectId, ref, urlInfo, content, article, genus FROM  ObjectInfoDb")

        db.i("DROP TABLE  ObjectInfoDb")

        db.i("ALTER TABLE $TABLE_NAME_BACKUP RENAME TO ObjectInfoDb")
    }

    override fun migrate(db: l7.a_2) {
        changeObjectInfoTable(db)
    }
}
