/*
 * Pairs a reminder type with an enabled flag that defaults to true.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

data class ReminderTypeDataUi(
    val remindType: RemindTypeUi,
    val isEnabled: Boolean = true,
)
