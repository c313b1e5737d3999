/*
 * Declares the user notification log: a flow of all notifications and of the last viewed date,
 * reading by type, adding, marking as shown or deleted, and removing reminder notifications or
 * those older than a date.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType

interface INotificationLogRepository {
    val lastViewedNotificationDate: Flow<Calendar?>
    fun allNotificationsFlow(): Flow<List<UserNotification>>
    suspend fun getNotificationsByType(type: UserNotificationType) : List<UserNotification>
    suspend fun setNotificationsAsShown()
    suspend fun addNotifications(notifications: List<UserNotification>)
    /**
     * isDeleted lets the same call both mark and unmark one notification.
     */
    suspend fun markNotificationAsDeleted(id: Int, isDeleted: Boolean)
    suspend fun markAllNotificationsAsDeleted()
    suspend fun markExpiredReminderNotificationAsDeleted(reminderId: Long) : Int?
    suspend fun removeRemindersNotifications()
    suspend fun removeNotificationsOlderThan(date: Calendar)
}
