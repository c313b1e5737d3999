/*
 * Converts between domain UserNotification objects and the rows of the database's notification
 * DAO, using the injected Json mapper in both directions. Reads either stream all notifications as
 * a Flow or fetch one type once. Writes convert the domain object back before insert or update.
 * Deletion has two forms: setting a flag by id, or physical removal by ids or by age.
 */
package org.belrelix.wtplant.app.data.datasources.local.notification

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.database.WTPlantDatabase
import kotlinx.serialization.json.Json

class NotificationLogLocalDataSourceImpl(
    private val database: WTPlantDatabase,
    private val jsonMapper: Json
) : INotificationLogLocalDataSource {

    /**
     * Each list the DAO emits is converted element by element, so collectors get a new domain list
     * on every emission.
     */
    override fun allNotificationsFlow(): Flow<List<UserNotification>> {
        return database.notificationDao().allNotificationsFlow()
            .map { notificationsDb ->
                notificationsDb.map { it.toDomain(jsonMapper) }
            }
    }

    override suspend fun getNotificationsByType(type: UserNotificationType): List<UserNotification> {
        // The domain type is converted to its data form, and that form's value is what the DAO
        // filters on.
        return database.notificationDao().getNotificationsByType(type.toData().value)
            .map { it.toDomain(jsonMapper) }
    }

    override suspend fun addNotification(notification: UserNotification) {
        database.notificationDao().insert(notification.toData(jsonMapper))
    }

    override suspend fun updateNotification(notification: UserNotification) {
        database.notificationDao().update(notification.toData(jsonMapper))
    }

    /**
     * Only sets or clears the deleted mark on the row with this id; the row stays stored, unlike
     * with the two remove methods.
     */
    override suspend fun markNotificationAsDeleted(id: Int, isDeleted: Boolean) {
        database.notificationDao().updateDeletedMark(id, isDeleted)
    }

    override suspend fun removeNotificationByIds(ids: List<Int>) {
        database.notificationDao().removeNotificationByIds(ids)
    }

    override suspend fun removeNotificationsOlderThan(date: Calendar) {
        // The cutoff is passed as epoch milliseconds from timeInMillis, so the comparison happens
        // in the DAO query.
        database.notificationDao().removeNotificationsOlderThan(date.timeInMillis)
    }
}
