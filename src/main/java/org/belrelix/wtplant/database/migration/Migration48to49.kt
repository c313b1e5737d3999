/*
 * Creates the user notification table with an autoincrement id, required updateDate, type and
 * isDeleted, and optional contentData; SafeMigration decides whether it runs.
 */
package org.belrelix.wtplant.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class Migration48to49 : SafeMigration(48, 49) {

    override fun safeMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS UserNotificationDb (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `contentData` TEXT)")
    }
}
