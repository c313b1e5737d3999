/*
 * Links reminder storage, a preferences store and an alarm scheduler. Enabled reminders are read
 * from the local data source and get their alarms scheduled again. Details of the last restart are
 * written to preferences and read back as a three-line text summary.
 */
package org.belrelix.wtplant.app.data.repository

import java.util.Date
import org.belrelix.wtplant.app.data.datasources.local.prefs.IRemindersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.reminders.IRemindersLocalDataSource
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.managers.IRemindersAlarmManager
import org.belrelix.wtplant.app.repository.IReminderRepositoryLight

open class ReminderRepositoryLightImpl(
    val remindersLocalDatasource: IRemindersLocalDataSource,
    val remindersPrefsDataSource: IRemindersPrefsDataSource,
    val remindersAlarmManager: IRemindersAlarmManager,
): IReminderRepositoryLight {

    override suspend fun reminderById(reminderId: Long?): PlantReminder? {
        return remindersLocalDatasource.reminderById(reminderId)
    }

    /**
     * Schedules one alarm per enabled reminder, using its remind time in epoch milliseconds as the
     * first firing and its repeat interval in milliseconds; for example, three enabled reminders
     * give three setReminderAlarm calls and a result of 3.
     */
    override suspend fun restartEnabledRemindersAlarms(): Int {
        val enabledReminders = remindersLocalDatasource.enabledReminders()
        enabledReminders.forEach {
            remindersAlarmManager.setReminderAlarm(
                reminderId = it.id,
                nextNotification = it.remindTime.timeInMillis,
                repeatingInterval = it.repeatIntervalInMls
            )
        }
        return enabledReminders.size
    }

    override suspend fun getLastRestartRemindersInfo(): String? {
        // A missing timestamp means no restart was recorded, so null is returned before reason or
        // count are read; the date line comes from Date.toString in the default time zone.
        val timeStamp = remindersPrefsDataSource.getRestartRemindersTimeStamp() ?: return null
        val reason = remindersPrefsDataSource.getRestartRemindersReason()
        val date = Date(timeStamp)
        val count = remindersPrefsDataSource.getRestartRemindersCount()
        return "$reason\n$date\nrestarted reminders count=$count"
    }

    override suspend fun saveRestartRemindersInfo(reason: String?, remindersCount: Int) {
        remindersPrefsDataSource.saveRestartRemindersReason(reason)
        // The timestamp is taken here at save time, not passed in, and it is the value whose
        // presence makes getLastRestartRemindersInfo return text.
        remindersPrefsDataSource.saveRestartRemindersTimeStamp(System.currentTimeMillis())
        remindersPrefsDataSource.saveRestartRemindersCount(remindersCount)
    }
}
