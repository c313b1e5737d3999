/*
 * Converts a Reminder into a PlantReminder that is always marked enabled, whatever isEnabled says.
 * The next fire time comes from RemindersLogic.calculateNextDate, which takes the skipped date
 * into account. The previous date is rebuilt from previousReminderMls, and the frequency is passed
 * in milliseconds.
 */
@file:JvmName("ReminderKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

import java.util.Calendar

import org.belrelix.wtplant.database.model.PlantReminder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.RemindersLogic

fun Reminder.toEnabledPlantReminder(): PlantReminder {
    val nextReminderTime = Calendar.getInstance().also {
        val remMls = RemindersLogic.calculateNextDate(this, dontRememberDate)
        it.timeInMillis = remMls
    }
    val previousReminderDate = Calendar.getInstance().apply {
        timeInMillis = previousReminderMls
    }
    val plantReminder = PlantReminder(
        nextReminderTime,
        this.reminderType,
        favoriteId,
        true,
        frequencyMls,
        previousReminderDate,
        dontRememberDate,
        favoriteLocalId,
    )
    // Copies the id only when it is present, so a reminder without an id keeps whatever id
    // PlantReminder starts with.
    id?.let { plantReminder.setId(it) }
    return plantReminder
}
