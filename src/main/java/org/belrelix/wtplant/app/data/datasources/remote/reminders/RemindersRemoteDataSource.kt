/*
 * Sends reminder changes to the server through the plants remote manager and maps replies back to
 * domain reminders with the mapping helpers. Each call builds a request from a local reminder and
 * converts milliseconds to seconds. It then wraps the manager's reply with asResult and maps the
 * success value. Update and delete need the reminder's server id, and they fail without calling
 * the manager when it is missing.
 */
package org.belrelix.wtplant.app.data.datasources.remote.reminders

import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.api.manager.IPlantsRemoteManager
import org.belrelix.wtplant.api.model.ReminderOptions
import org.belrelix.wtplant.api.request.reminders.CreateReminderRequest
import org.belrelix.wtplant.api.request.reminders.UpdateReminderRequest
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminderRemote

class RemindersRemoteDataSource(
    private val plantsRemoteManager: IPlantsRemoteManager
) : IRemindersRemoteDataSource {

    override suspend fun createReminder(reminder: PlantReminder): Result<PlantReminderRemote?> {
        // The start moment is cut to whole seconds, so any milliseconds in remindTime are lost on
        // the round trip.
        val request = CreateReminderRequest(
            careObjectIdentifier = reminder.favoriteLocalId,
            type = reminder.reminderType.toRemote(),
            options = ReminderOptions(
                special = reminder.specialDesc?.toRemote(),
                custom = reminder.customDesc
            ),
            startMomentInSeconds = TimeUnit.MILLISECONDS.toSeconds(reminder.remindTime.timeInMillis),
            repeatIntervalInSeconds = repeatIntervalMlsToSeconds(reminder.repeatIntervalInMls),
            isEnabled = reminder.isEnabled
        )
        // WrongResponse is thrown inside onSuccess, and fold does not catch it, so an unsupported
        // type in the reply escapes as an exception instead of a failed Result.
        return plantsRemoteManager.createReminder(request)
            .asResult()
            .fold(
                onSuccess = { Result.success(it.toDomain() ?: throw WrongResponse()) },
                onFailure = { Result.failure(it) }
            )
    }

    override suspend fun getReminders(timestamp: Long?): Result<Pair<Long, List<PlantReminderRemote>>> {
        return plantsRemoteManager.getReminders(timestamp)
            .asResult()
            .fold(
                onSuccess = { response ->
                    val remindersRemote = response.rows.mapNotNull { it.toDomain() }
                    Result.success(response.timestamp to remindersRemote)
                },
                onFailure = { Result.failure(it) }
            )
    }

    override suspend fun updateReminder(reminder: PlantReminder): Result<PlantReminderRemote?> {
        val id = reminder.serverId
            ?: return Result.failure(Throwable("Server id is null!"))

        val options = ReminderOptions(
            special = reminder.specialDesc?.toRemote(),
            custom = reminder.customDesc
        )

        // The update request carries no type or care object identifier, so only timing, enabled
        // state and descriptions are sent.
        val request = UpdateReminderRequest(
            startMomentInSeconds = TimeUnit.MILLISECONDS.toSeconds(reminder.remindTime.timeInMillis),
            repeatIntervalInSeconds = repeatIntervalMlsToSeconds(reminder.repeatIntervalInMls),
            isEnabled = reminder.isEnabled,
            options = options
        )

        return plantsRemoteManager.updateReminder(id, request)
            .asResult()
            .fold(
                onSuccess = { Result.success(it.toDomain() ?: throw WrongResponse()) },
                onFailure = { Result.failure(it) }
            )
    }

    override suspend fun deleteReminder(reminder: PlantReminder): Result<Unit> {
        val id = reminder.serverId
            ?: return Result.failure(Throwable("Server id is null!"))

        return plantsRemoteManager.deleteReminder(id)
            .asResult()
    }

    class WrongResponse : IllegalArgumentException("Unsupported type in response")
}
