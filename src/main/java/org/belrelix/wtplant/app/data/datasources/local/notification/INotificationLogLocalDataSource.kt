/*
 * Contract for a stored log of user notifications that is observed as a flow and changed through
 * suspend calls; entries can be flagged as deleted or removed outright by id or by age.
 */
package org.belrelix.wtplant.app.data.datasources.local.notification

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType

interface INotificationLogLocalDataSource {
    fun allNotificationsFlow(): Flow<List<UserNotification>>

    suspend fun addNotification(notification: UserNotification)

    suspend fun updateNotification(notification: UserNotification)

    suspend fun removeNotificationByIds(ids: List<Int>)

    suspend fun removeNotificationsOlderThan(date: Calendar)

    suspend fun markNotificationAsDeleted(id: Int, isDeleted: Boolean)

    suspend fun getNotificationsByType(type: UserNotificationType): List<UserNotification>
}
