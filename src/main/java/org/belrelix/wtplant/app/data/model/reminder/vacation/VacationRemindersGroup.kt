/*
 * Bundles the reminders for one date with a remind time, split into per-type lists.
 */
package org.belrelix.wtplant.app.data.model.reminder.vacation

import java.util.Calendar
import java.util.Date

data class VacationRemindersGroup(
    val date: Date,
    val remindTime: Calendar,
    val typedReminders: List<VacationTypedReminders>
)
