/*
 * Keeps a log of user notifications by pairing a local store of notification records with a
 * preference that holds when the user last viewed them. Incoming notifications are merged into
 * stored ones: the batch is matched against stored records of its first item's type, and each
 * match is refreshed or left alone by per-type rules, while unmatched items are inserted. Hiding a
 * notification sets a deleted flag through the local store, and separate calls remove reminder
 * notifications or records older than a date. Whole-list reads take the flow's current snapshot
 * with first().
 */
package org.belrelix.wtplant.app.data.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.belrelix.wtplant.app.data.datasources.local.notification.INotificationLogLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.INotificationLogPrefsDataSource
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.app.repository.INotificationLogRepository

class NotificationLogRepositoryImpl(
    private val notificationLogPrefsDataSource: INotificationLogPrefsDataSource,
    private val notificationLogLocalDataSource: INotificationLogLocalDataSource
) : INotificationLogRepository {

    /**
     * Delegates to the prefs data source's property, so each read returns its current value
     * instead of a copy held here.
     */
    override val lastViewedNotificationDate by notificationLogPrefsDataSource::lastViewedNotificationsDate

    override fun allNotificationsFlow(): Flow<List<UserNotification>> = notificationLogLocalDataSource.allNotificationsFlow()

    override suspend fun getNotificationsByType(type: UserNotificationType) : List<UserNotification> {
        return notificationLogLocalDataSource.getNotificationsByType(type)
    }

    override suspend fun setNotificationsAsShown() {
        // Records the current time as the last viewed date; notifications are not changed.
        notificationLogPrefsDataSource.setLastViewedNotificationsDate(Calendar.getInstance())
    }

    override suspend fun addNotifications(notifications: List<UserNotification>) {
        // Returns early because first() below throws on an empty list.
        if (notifications.isEmpty()) return

        // Only the first item's type selects the stored records, so items of another type find no
        // match and are inserted as new.
        val type = notifications.first().type
        // Fetched once before the loop, so records inserted during this batch are not seen; two
        // items with the same key in one batch are both inserted.
        val storedNotifications = notificationLogLocalDataSource.getNotificationsByType(type)

        notifications.forEach { notification ->
            val existingNotification = findByType(storedNotifications, notification)

            if (existingNotification != null) {
                updateNotificationIfNeeded(existingNotification, notification)
            } else {
                notificationLogLocalDataSource.addNotification(notification)
            }
        }
    }

    /**
     * Match keys: one record per type for APP_UPDATE and APP_WHATS_NEW, reminderId for the two
     * reminder types, and the alert's own type for weather alerts. The type check runs before each
     * cast, so stored records are cast only when their type matches, while the incoming content is
     * assumed to match its type.
     */
    private fun findByType(
        existingNotifications: List<UserNotification>,
        notification: UserNotification
    ): UserNotification? {
        return when (notification.type) {
            UserNotificationType.APP_UPDATE,
            UserNotificationType.APP_WHATS_NEW ->
                existingNotifications.firstOrNull { it.type == notification.type }

            UserNotificationType.EXPIRED_REMINDER -> {
                existingNotifications.firstOrNull {
                    it.type == UserNotificationType.EXPIRED_REMINDER &&
                            (it.content as UserNotification.ExpiredReminder).reminderId ==
                            (notification.content as UserNotification.ExpiredReminder).reminderId
                }
            }

            UserNotificationType.CURRENT_REMINDER -> {
                existingNotifications.firstOrNull {
                    it.type == UserNotificationType.CURRENT_REMINDER &&
                            (it.content as UserNotification.CurrentReminder).reminderId ==
                            (notification.content as UserNotification.CurrentReminder).reminderId
                }
            }

            UserNotificationType.WEATHER_ALERT -> {
                existingNotifications.firstOrNull {
                    it.type == UserNotificationType.WEATHER_ALERT &&
                            (it.content as UserNotification.WeatherAlert).type ==
                            (notification.content as UserNotification.WeatherAlert).type
                }
            }
        }
    }


    /**
     * Decides per type whether a matched record is overwritten with the new date and content, and
     * whether it is undeleted.
     */
    private suspend fun updateNotificationIfNeeded(
        currentNotification: UserNotification,
        newNotification: UserNotification
    ) {
        when (currentNotification.type) {

            UserNotificationType.APP_UPDATE -> {
                val currentVersion =
                    (currentNotification.content as UserNotification.AppUpdate).versionCode
                val newVersion =
                    (newNotification.content as UserNotification.AppUpdate).versionCode

                // Example: stored versionCode 10 and incoming 11 replaces the record and undeletes
                // it; incoming 10 leaves it untouched, so a deleted update stays deleted.
                if (currentVersion != newVersion) {
                    notificationLogLocalDataSource.updateNotification(
                        currentNotification.copy(
                            updateDate = newNotification.updateDate,
                            content = newNotification.content,
                            isDeleted = false
                        )
                    )
                }
            }

            // Always overwritten and undeleted, even when the content is unchanged.
            UserNotificationType.APP_WHATS_NEW -> {
                notificationLogLocalDataSource.updateNotification(
                    currentNotification.copy(
                        updateDate = newNotification.updateDate,
                        content = newNotification.content,
                        isDeleted = false
                    )
                )
            }

            UserNotificationType.EXPIRED_REMINDER -> {
                // Only a deleted expired reminder is revived; a visible one keeps its original
                // date and content.
                if (currentNotification.isDeleted) {
                    notificationLogLocalDataSource.updateNotification(
                        currentNotification.copy(
                            updateDate = newNotification.updateDate,
                            content = newNotification.content,
                            isDeleted = false
                        )
                    )
                }
            }

            UserNotificationType.CURRENT_REMINDER -> {
                val currentReminderId =
                    (currentNotification.content as UserNotification.CurrentReminder).reminderId
                val newReminderId =
                    (newNotification.content as UserNotification.CurrentReminder).reminderId

                // findByType matched on reminderId, so this condition holds for every call from
                // addNotifications; the deleted flag is kept as it was.
                if (currentReminderId == newReminderId) {
                    notificationLogLocalDataSource.updateNotification(
                        currentNotification.copy(
                            updateDate = newNotification.updateDate,
                            content = newNotification.content
                        )
                    )
                }
            }

            UserNotificationType.WEATHER_ALERT -> {
                val currentTimestamp =
                    (currentNotification.content as UserNotification.WeatherAlert).updateTimestamp
                val newTimestamp =
                    (newNotification.content as UserNotification.WeatherAlert).updateTimestamp

                // Refreshed and undeleted only when the alert's updateTimestamp differs from the
                // stored one.
                if (currentTimestamp != newTimestamp) {
                    notificationLogLocalDataSource.updateNotification(
                        currentNotification.copy(
                            updateDate = newNotification.updateDate,
                            content = newNotification.content,
                            isDeleted = false
                        )
                    )
                }
            }
        }
    }


    override suspend fun markNotificationAsDeleted(id: Int, isDeleted: Boolean) {
        notificationLogLocalDataSource.markNotificationAsDeleted(id, isDeleted)
    }

    override suspend fun markAllNotificationsAsDeleted() {
        allNotificationsFlow().first().forEach {
            // Current reminders are skipped, so they remain visible after clearing all.
            if (it.type != UserNotificationType.CURRENT_REMINDER) {
                markNotificationAsDeleted(it.id, true)
            }
        }
    }

    /**
     * Flags the first non-deleted expired reminder for reminderId and returns its id, or returns
     * null and changes nothing when none exists. The safe cast skips records whose content is not
     * an ExpiredReminder.
     */
    override suspend fun markExpiredReminderNotificationAsDeleted(reminderId: Long) : Int? {
        return notificationLogLocalDataSource
            .getNotificationsByType(UserNotificationType.EXPIRED_REMINDER)
            .firstOrNull {
                (it.content as? UserNotification.ExpiredReminder)?.reminderId == reminderId
                        && !it.isDeleted
            }
            ?.id?.also {
                notificationLogLocalDataSource.markNotificationAsDeleted(it, true)
            }
    }

    override suspend fun removeRemindersNotifications() {

        val reminderNotificationsIds =
            allNotificationsFlow().first().filter { notification ->
                notification.type == UserNotificationType.CURRENT_REMINDER ||
                        notification.type == UserNotificationType.EXPIRED_REMINDER
            }.map { it.id }

        // Skips the store call when there is nothing to remove.
        if (reminderNotificationsIds.isEmpty()) return

        notificationLogLocalDataSource.removeNotificationByIds(reminderNotificationsIds)
    }

    override suspend fun removeNotificationsOlderThan(date: Calendar) {
        // Delegates the date cutoff to the local store.
        notificationLogLocalDataSource.removeNotificationsOlderThan(date)
    }
}
