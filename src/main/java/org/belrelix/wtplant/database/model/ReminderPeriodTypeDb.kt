/*
 * Lists the calendar units for reminder periods: days, weeks or months.
 */
package org.belrelix.wtplant.database.model

enum class ReminderPeriodTypeDb {
    DAYS, WEEKS, MONTHS
}
