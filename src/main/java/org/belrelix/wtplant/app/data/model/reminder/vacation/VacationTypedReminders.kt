/*
 * Groups the vacation reminders of one reminder type with that type's display name; a dated group
 * holds a list of these.
 */
package org.belrelix.wtplant.app.data.model.reminder.vacation

import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.util.TextUi

data class VacationTypedReminders(
    val type: ReminderTypeDomain,
    val typeName: TextUi,
    val reminders: List<VacationReminder>
)
