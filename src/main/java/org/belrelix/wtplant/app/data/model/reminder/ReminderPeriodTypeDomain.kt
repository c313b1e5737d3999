/*
 * Lists the units a reminder's repeat period can take: days, weeks or months.
 */
package org.belrelix.wtplant.app.data.model.reminder

enum class ReminderPeriodTypeDomain {

    DAYS,
    WEEKS,
    MONTHS
}
