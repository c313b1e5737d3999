package org.belrelix.wtplant.database.migration

import sqlite.SqlDatabase

class Migration48to49 : SafeMigration(48, 49) {

    override fun safeMigrate(db: SqlDatabase) {
        // isDeleted is NOT NULL with no default, so every insert must set it.
        db.execSql("CREATE TABLE IF NOT EXISTS UserNotificationDb (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `contentData` TEXT)")
    }
}
