/*
 * Groups a reminder date as a Calendar with its repeat count, optional period type and repeat
 * flag.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import java.util.Calendar
import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi

data class SpecialDescUi(
    val reminderDate: Calendar,
    val repeatDaysCount: Int,
    val repeatPeriodType: ReminderPeriodTypeUi? = null,
    val isRepeat: Boolean
)
