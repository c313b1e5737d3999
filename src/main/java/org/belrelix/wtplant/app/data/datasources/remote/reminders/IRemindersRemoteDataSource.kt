/*
 * Declares the suspend calls used to create, list, update and delete plant reminders on the
 * server, each reporting failure through Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.reminders

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote

interface IRemindersRemoteDataSource {

    suspend fun createReminder(reminder: PlantReminder): Result<PlantReminderRemote?>

    suspend fun getReminders(timestamp: Long?): Result<Pair<Long, List<PlantReminderRemote>>>

    suspend fun updateReminder(reminder: PlantReminder): Result<PlantReminderRemote?>

    suspend fun deleteReminder(reminder: PlantReminder): Result<Unit>

}
