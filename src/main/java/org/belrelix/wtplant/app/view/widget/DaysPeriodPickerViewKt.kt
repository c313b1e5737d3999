/*
 * Maps each picker unit to the ReminderPeriodTypeUi constant of the same name, the reverse of the
 * view's private toViewType.
 */
@file:JvmName("DaysPeriodPickerViewKt")

package org.belrelix.wtplant.app.view.widget

import org.belrelix.wtplant.app.view.plants.reminders.set.model.ReminderPeriodTypeUi

fun DaysPeriodPickerView.PeriodType.toTypeUi() = when (this) {
    DaysPeriodPickerView.PeriodType.DAYS -> ReminderPeriodTypeUi.DAYS
    DaysPeriodPickerView.PeriodType.WEEKS -> ReminderPeriodTypeUi.WEEKS
    DaysPeriodPickerView.PeriodType.MONTHS -> ReminderPeriodTypeUi.MONTHS
}
