/*
 * Declares setting a repeating reminder alarm by id, and cancelling it.
 */
package org.belrelix.wtplant.app.managers

interface IRemindersAlarmManager {
    fun setReminderAlarm(reminderId: Long, nextNotification: Long, repeatingInterval: Long)
    fun cancelReminderAlarm(reminderId: Long)
}
