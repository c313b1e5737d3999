/*
 * Schedules and cancels each reminder's system alarm by passing the held context and the reminder
 * id to the shared reminder utilities.
 */
package org.belrelix.wtplant.app.managers

import android.content.Context
import org.belrelix.wtplant.app.utils.cancelReminderForId
import org.belrelix.wtplant.app.utils.setReminderForId

/**
 * The reminders' alarms in the system AlarmManager, one per reminder id.
 */
class RemindersAlarmManager(
    private val context: Context
) : IRemindersAlarmManager {

    /**
     * The two Long values pass through unchanged, in whatever units setReminderForId expects.
     */
    override fun setReminderAlarm(reminderId: Long, nextNotification: Long, repeatingInterval: Long) =
        setReminderForId(context, reminderId, nextNotification, repeatingInterval)

    override fun cancelReminderAlarm(reminderId: Long) = cancelReminderForId(context, reminderId)
}
