/*
 * Declares the reminder calls that IReminderRepository builds on: lookup by a nullable id,
 * restarting the alarms of enabled reminders, and recording why a restart happened.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder

interface IReminderRepositoryLight {

    suspend fun reminderById(reminderId: Long?): PlantReminder?
    suspend fun restartEnabledRemindersAlarms(): Int
    /**
     * The reason is nullable, and remindersCount is passed in separately from the count returned
     * by the restart call.
     */
    suspend fun saveRestartRemindersInfo(reason: String?, remindersCount: Int)
    suspend fun getLastRestartRemindersInfo(): String?
}
