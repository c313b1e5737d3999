/*
 * Turns a Reminder into an enabled PlantReminder. The next date comes from
 * RemindersLogic.calculateNextDate, the previous date from previousReminderMls, and the period
 * from frequencyMls.
 */
@file:JvmName("ReminderKt")

package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.app.view.reminders.RemindersLogic
import org.belrelix.wtplant.database.model.PlantReminder
import java.util.Calendar

fun Reminder.toEnabledPlantReminder(): PlantReminder {
    val reminderDate: Calendar = Calendar.getInstance().apply {
        timeInMillis = RemindersLogic.calculateNextDate(this@toEnabledPlantReminder, dontRememberDate)
    }
    val previousDate: Calendar = Calendar.getInstance().apply {
        timeInMillis = this@toEnabledPlantReminder.previousReminderMls
    }
    return PlantReminder(reminderDate, reminderType, favoriteId, true, frequencyMls, previousDate, dontRememberDate, favoriteLocalId).apply {
        // Copies the id only when it is set, so a new reminder keeps the PlantReminder's own
        // starting id.
        this@toEnabledPlantReminder.id?.let { id = it }
    }
}
