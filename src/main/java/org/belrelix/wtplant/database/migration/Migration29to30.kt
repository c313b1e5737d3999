package org.belrelix.wtplant.database.migration

import e7.a_2

class Migration29to30 : a_2(
    29,
    30
) {
    private fun addPeriodTypeColumnToReminders(db: l7.a_2) {
        // Existing reminders get a NULL periodType; the column has no default.
        val query = "ALTER TABLE `PlantReminder` ADD COLUMN `periodType` INTEGER"
        db.i(query)
    }

    override fun migrate(db: l7.a_2) {
        addPeriodTypeColumnToReminders(db)
    }
}
