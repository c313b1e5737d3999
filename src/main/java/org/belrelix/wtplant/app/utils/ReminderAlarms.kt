package org.belrelix.wtplant.app.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.belrelix.wtplant.app.view.support.ReminderAlarmReceiver

/**
 * Sets the alarm of a reminder: ReminderAlarmReceiver is called at remindTime and then, when
 * interval (ms) is above zero, every interval after it. Setting it again for the same id replaces
 * the earlier alarm.
 */
fun setReminderForId(context: Context, reminderId: Long, remindTime: Long, interval: Long) {
    val alarmManager = context.getSystemService(AlarmManager::class.java)
    val pendingIntent = reminderPendingIntent(context, reminderId)
    if (interval > 0) {
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, remindTime, interval, pendingIntent)
    } else {
        alarmManager.set(AlarmManager.RTC_WAKEUP, remindTime, pendingIntent)
    }
}

/** Cancels the alarm that setReminderForId set for the reminder. */
fun cancelReminderForId(context: Context, reminderId: Long) {
    context.getSystemService(AlarmManager::class.java).cancel(reminderPendingIntent(context, reminderId))
}

/** One PendingIntent per reminder: the request code is the reminder id. */
private fun reminderPendingIntent(context: Context, reminderId: Long): PendingIntent =
    PendingIntent.getBroadcast(
        context,
        reminderId.toInt(),
        reminderIntent(context, reminderId),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

private fun reminderIntent(context: Context, reminderId: Long): Intent =
    ReminderAlarmReceiver.createIntent(context, reminderId)
