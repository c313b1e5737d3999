/*
 * Turns four event streams into entries of the notification log and reads the log back for
 * display. Nothing is written until init() is called: it launches one collector per source in
 * coroutineScope, and each collector writes only through
 * notificationLogRepository.addNotifications. The two exposed flows read the same repository, so
 * entries written by init() reach allUserNotificationsToShow and newUserNotificationsStatus
 * through allNotificationsFlow. The status also depends on lastViewedNotificationDate, which this
 * class reads but never writes.
 */
package org.belrelix.wtplant.app.data.interactors

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.belrelix.wtplant.app.data.AppUpgradeState
import org.belrelix.wtplant.app.data.IAppUpgradeManager
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.model.NewUserNotificationsStatus
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.IWhatsNewRepository
import org.belrelix.wtplant.app.utils.isToday

/**
 * The notification log: fills it from the sources of its entries (today's reminders, weather
 * alerts, an available app update, a what's new after an upgrade) and tells which entries are
 * shown and whether any came after the log was last viewed.
 */
class NotificationLogInteractorImpl(
    private val coroutineScope: CoroutineScope,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val notificationLogRepository: INotificationLogRepository,
    private val whatsNewRepository: IWhatsNewRepository,
    private val reminderRepository: IReminderRepository,
    private val weatherRepository: IWeatherRepository,
    private val appUpgradeManager: IAppUpgradeManager,
    private val calculateReminderPreviousActionDaysUseCase: ICalculateReminderPreviousActionDaysUseCase,
    private val refreshRemindersWidgetsUseCase: IRefreshRemindersWidgetsUseCase,
) : INotificationLogInteractor {

    /** Entries the user has not deleted. */
    override val allUserNotificationsToShow: Flow<List<UserNotification>> =
        notificationLogRepository.allNotificationsFlow()
            .map { notifications -> notifications.filter { !it.isDeleted } }

    /** The newest entry already due, and whether it came after the log was last viewed. */
    override val newUserNotificationsStatus: Flow<NewUserNotificationsStatus> =
        allUserNotificationsToShow.combine(notificationLogRepository.lastViewedNotificationDate) { notifications, lastViewed ->
            val now = Calendar.getInstance()
            // Entries dated after now are left out, so a reminder due later today does not count
            // as new yet. Now is taken only when either combined flow emits, so such an entry is
            // not picked up the moment its time passes but at the next emission. Example:
            // lastViewed 10:00, entries at 09:00 and 18:00, now 12:00 gives lastAdded 09:00.
            val lastAdded = notifications.map { it.updateDate }.filter { !it.after(now) }.maxOrNull()
            // New means a due entry exists and the log was never viewed or was viewed before it;
            // an empty or all-future list gives a null date and false. In the example above, 09:00
            // is not after 10:00, so false.
            NewUserNotificationsStatus(
                lastAddedNotificationDate = lastAdded,
                hasNewNotifications = lastAdded != null && (lastViewed == null || lastAdded.after(lastViewed)),
            )
        }

    /**
     * Each call launches four more collectors; they run until coroutineScope is cancelled.
     */
    override fun init() {
        // Enabled reminders due today are the current reminders; the reminders widget shows the
        // same list.
        reminderRepository.enabledRemindersFlow()
            .onEach { reminders ->
                notificationLogRepository.addNotifications(
                    reminders
                        .filter { it.remindTime.isToday() }
                        .map { reminder ->
                            UserNotification(
                                updateDate = reminder.remindTime,
                                type = UserNotificationType.CURRENT_REMINDER,
                                content = UserNotification.CurrentReminder(
                                    reminderId = reminder.id,
                                    remindTime = reminder.remindTime.timeInMillis,
                                    enabled = reminder.isEnabled
                                )
                            )
                        }
                )
                // Runs after every emission of enabled reminders, after the log write, even when
                // none is due today.
                refreshRemindersWidgetsUseCase()
            }
            .launchIn(coroutineScope)
        // The combine re-emits when either the alerts or the location change, so a new address
        // writes the whole alert list again with that address. Entries are dated at the moment of
        // writing; the last sync time is read anew for each emission and kept in the content.
        weatherRepository.getWeatherAlertsFlow()
            .combine(weatherRepository.getWeatherLocationFlow()) { alerts, location -> alerts to location?.address }
            .onEach { (alerts, address) ->
                val updateTimestamp = weatherRepository.getLastSyncTimestamp()
                notificationLogRepository.addNotifications(
                    alerts.map { alert ->
                        UserNotification(
                            updateDate = Calendar.getInstance(),
                            type = UserNotificationType.WEATHER_ALERT,
                            content = UserNotification.WeatherAlert(alert, updateTimestamp, address)
                        )
                    }
                )
            }
            .launchIn(coroutineScope)
        // Nothing is added while no version code is stored; each non-null value emitted adds one
        // APP_UPDATE entry dated now.
        firstLaunchPrefsDataSource.lastUpdateAppVersionCode
            .filterNotNull()
            .onEach { versionCode ->
                notificationLogRepository.addNotifications(
                    listOf(
                        UserNotification(
                            updateDate = Calendar.getInstance(),
                            type = UserNotificationType.APP_UPDATE,
                            content = UserNotification.AppUpdate(versionCode)
                        )
                    )
                )
            }
            .launchIn(coroutineScope)
        // Only Upgraded states pass, and one of them adds an entry only when the what's-new
        // repository has content, checked at that moment; the entry carries the version code of
        // the new version.
        appUpgradeManager.appUpgradeState
            .filterIsInstance<AppUpgradeState.Upgraded>()
            .onEach { upgraded ->
                if (!whatsNewRepository.hasWhatsNew()) return@onEach
                notificationLogRepository.addNotifications(
                    listOf(
                        UserNotification(
                            updateDate = Calendar.getInstance(),
                            type = UserNotificationType.APP_WHATS_NEW,
                            content = UserNotification.AppWhatsNew(upgraded.newVersion.versionCode)
                        )
                    )
                )
            }
            .launchIn(coroutineScope)
    }
}
