package org.belrelix.wtplant.database.migration

import e7.a_2

class Migration28to29 : a_2(
    28,
    29
) {
    private fun addServerIdColumnToReminders(db: l7.a_2) {
        // Existing reminders get a NULL serverId; the column has no default.
        val query = "ALTER TABLE `PlantReminder` ADD COLUMN `serverId` TEXT"
        db.i(query)
    }

    override fun migrate(db: l7.a_2) {
        addServerIdColumnToReminders(db)
    }
}
