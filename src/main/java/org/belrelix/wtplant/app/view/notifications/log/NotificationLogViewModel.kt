/*
 * Builds the notification log screen's state and handles its actions. The interactor's
 * notification stream is combined with the water calculations, grouped into day buckets with a
 * header each, and exposed as a StateFlow that also drives the clear-all flag. Clicks, deletes and
 * reminder actions write through to the repositories. Complete and snooze actions store the
 * interactor's returned reminder in undoCachedReminders, keyed by notification id, and emit a
 * snackbar message carrying that id. The snackbar's undo or skip callback then consumes that map
 * entry. All notifications are marked as shown as soon as the view model is created.
 */
package org.belrelix.wtplant.app.view.notifications.log

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.INotificationLogEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabRemindersScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabRemindersScreenEventsTracker.DoneReminderWhere
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi.ContentItemUi.AppUpdate
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi.ContentItemUi.AppWhatsNew
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi.ContentItemUi.CurrentReminder
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi.ContentItemUi.ExpiredReminder
import org.belrelix.wtplant.app.view.notifications.log.NotificationItemUi.ContentItemUi.WeatherAlert
import org.belrelix.wtplant.app.view.plants.reminders.set.SetReminderFragment
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class NotificationLogViewModel(
    private val notificationLogInteractor: INotificationLogInteractor,
    private val notificationLogRepository: INotificationLogRepository,
    private val appInfoRepository: IAppInfoRepository,
    private val remindersRepository: IReminderRepository,
    private val remindersInteractor: IRemindersInteractor,
    private val waterCalculatorRepository: IWaterCalculatorRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val calculateReminderPreviousActionDaysUseCase: ICalculateReminderPreviousActionDaysUseCase,
    private val trackerRemindersScreen: ITabRemindersScreenEventsTracker,
    private val trackerNotificationLogEvents: INotificationLogEventsTracker,
) : BaseViewModel() {

    /**
     * Cached unit system, null until the first getUnitSystem call fills it; after that it is never
     * refreshed for the life of this view model.
     */
    private var unitSystem: UnitSystem? = null

    /**
     * Recomputed whenever either the notifications or the water calculations emit, so a changed
     * water amount rebuilds the whole list. Eagerly sharing starts collecting at construction, and
     * observers see an empty list until the first combined result arrives.
     */
    val notifications: StateFlow<List<NotificationItemUi>> =
        notificationLogInteractor.allUserNotificationsToShow
            .combine(waterCalculatorRepository.allWaterCalculationsFlow()) { notifications, calculations ->
                notifications.bindModelsUi(calculations)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Derived from the built UI list, so notifications dropped by toModelUi never make the button
     * visible; it starts as false.
     */
    val clearAllVisible = notifications
        .map { items ->
            items.any { item ->
                // ClearAll is shown only if there is something besides headers and current reminders
                item !is NotificationItemUi.Header && item !is NotificationItemUi.ContentItemUi.CurrentReminder
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Created with no replay, so a message emitted while nothing is collecting is not kept for a
     * later collector.
     */
    private val _snackbarMessage = MutableSharedFlow<NotificationLogSnackbarMessageUi>()
    val snackbarMessage: SharedFlow<NotificationLogSnackbarMessageUi> = _snackbarMessage.asSharedFlow()

    /**
     * Maps notification id to the reminder returned by a delayed done/snooze call, for use by
     * undo. It is synchronized because entries are written from IO-dispatcher coroutines and
     * removed from plain calls in skipReminderUndoAction. A null value still counts as an entry in
     * the isEmpty check.
     */
    private val undoCachedReminders = Collections.synchronizedMap(mutableMapOf<Int, PlantReminder?>())

    init {
        // mark all notifications as shown
        viewModelScope.launch {
            // Runs once per view model instance.
            notificationLogRepository.setNotificationsAsShown()
        }
    }

    /**
     * Turns raw notifications into a flat list of headers and items, with days newest first.
     * Within a day, non-reminder notifications come first and current reminders come last. Items
     * that toModelUi cannot build are left out.
     */
    private suspend fun List<UserNotification>.bindModelsUi(
        waterCalculations: List<WateringCalculation>,
    ): List<NotificationItemUi> {
        val result = mutableListOf<NotificationItemUi>()

        // group by date
        val dateGrouped = groupBy { notification ->
            val year = notification.updateDate.get(Calendar.YEAR)
            // day of year, from 1 to 366
            val dayOfYear = notification.updateDate.get(Calendar.DAY_OF_YEAR)
            // The year is part of the key because the day of the year repeats every year.
            Pair(year, dayOfYear)
        }

        // from new to old
        val datesSorted = dateGrouped.keys.sortedWith(
            compareBy(
                { (a, _) -> -a },
                { (_, b) -> -b },
            )
        )

        // The header calendar is taken from the bucket's first notification, so the header's
        // millis value is that notification's instant, not the start of the day.
        datesSorted.forEach { date ->
            val dateNotifications = dateGrouped.getValue(date)
            // calendar for this date bucket
            val calendar = dateNotifications.first().updateDate

            // current reminders below others, in chronological order
            val dateCurrentReminders = dateNotifications.filter { it.type == UserNotificationType.CURRENT_REMINDER }
                .sortedBy { (it.content as UserNotification.CurrentReminder).remindTime }
            // Sorting on the enum type orders by its declaration order; within the same type, the
            // newest update comes first.
            val dateOtherNotifications = dateNotifications
                .filter { it.type != UserNotificationType.CURRENT_REMINDER }
                .sortedWith(
                    compareBy(
                        UserNotification::type,
                        { -it.updateDate.timeInMillis },
                    )
                )
            
            // A null from toModelUi means the backing reminder is missing, or an expired reminder
            // is disabled; such entries are skipped.
            val dateItems = buildList {
                // add in specific order
                dateOtherNotifications.forEach { notification ->
                    toModelUi(notification, waterCalculations)?.let { add(it) }
                }
                dateCurrentReminders.forEach { notification ->
                    toModelUi(notification, waterCalculations)?.let { add(it) }
                }
            }
            
            // Where every notification of a day was skipped, the whole bucket, header included, is
            // omitted.
            if (dateItems.isNotEmpty()) {
                // no date header if nothing is shown for this date
                result.add(NotificationItemUi.Header(calendar.time.toTextUi(), calendar.timeInMillis))
                result.addAll(dateItems)
            }
        }

        return result
    }

    /**
     * Expects the content to be the subtype matching the notification type; a mismatch makes the
     * cast throw. Returns null only for reminder types whose reminder lookup fails, or whose
     * expired reminder is disabled.
     */
    private suspend fun toModelUi(
        notification: UserNotification,
        waterCalculations: List<WateringCalculation>
    ): NotificationItemUi.ContentItemUi? {
        return when (notification.type) {
            UserNotificationType.CURRENT_REMINDER -> {
                val currentReminder = notification.content as UserNotification.CurrentReminder
                // The water amount is set only for watering reminders that have a calculation with
                // the same favoriteLocalId; otherwise it is null.
                remindersRepository.getReminderWithPlantById(currentReminder.reminderId)
                    ?.let { reminderImage ->
                        val nutrition =
                            if (!reminderImage.isWatering) null
                            else waterCalculations.find { calculation ->
                                calculation.favoriteLocalId == reminderImage.favoriteLocalId
                            }?.waterAmount
                        toCurrentReminderModelUi(notification, reminderImage, nutrition, getUnitSystem())
                    }
            }

            UserNotificationType.EXPIRED_REMINDER -> {
                val expiredReminder = notification.content as UserNotification.ExpiredReminder
                remindersRepository.getReminderWithPlantById(expiredReminder.reminderId)
                    ?.takeIf { reminderImage ->
                        // ignore disabled reminders
                        reminderImage.isEnabled
                    }?.let { reminderImage ->
                        val calendar = expiredReminder.remindTime.toCalendarMillis()
                        // The expired reminder's remind time is converted to a Calendar so the use
                        // case can compute the days since the previous action.
                        toExpiredReminderModelUi(
                            notification,
                            reminderImage,
                            calculateReminderPreviousActionDaysUseCase(calendar)
                        )
                    }
            }

            UserNotificationType.WEATHER_ALERT -> {
                // Weather alerts only receive a metric/non-metric flag rather than the unit system
                // itself.
                toWeatherAlertModelUi(
                    notification,
                    getUnitSystem() == UnitSystem.METRIC
                )
            }

            UserNotificationType.APP_WHATS_NEW -> toAppWhatsNewModelUi(notification)
            UserNotificationType.APP_UPDATE -> toAppUpdateModelUi(notification)
        }
    }

    /**
     * The first call asks the device repository and stores the result in unitSystem; later calls
     * reuse it without suspending on the repository.
     */
    private suspend fun getUnitSystem(): UnitSystem {
        return unitSystem ?: deviceInfoRepository.getCurrentUnitSystem().also { unitSystem = it }
    }

    /**
     * Both links are formatted with this app's package name: one for the store app, and a second
     * variant passed as safeUrlVariant.
     */
    private fun openMarket() {
        val packageName = appInfoRepository.appPackageName
        navigateOpenUrl(
            url = R.string.app_market_details_link.toFormattedTextUi(packageName),
            safeUrlVariant = R.string.app_google_play_link.toFormattedTextUi(packageName),
        )
    }

    // region ---------------- Actions ----------------
    override fun onBackPressed() {
        // The close event is tracked before the base class handles the back press.
        trackerNotificationLogEvents.trackNotificationCenterClosed()
        super.onBackPressed()
    }

    /**
     * Only the repository is updated here; the displayed list is not changed locally.
     */
    fun onClearAll() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationLogRepository.markAllNotificationsAsDeleted()
        }
    }

    fun onItemClicked(item: NotificationItemUi.ContentItemUi) {
        // Analytics are recorded for every item type before any navigation.
        trackerNotificationLogEvents.trackNotificationClicked(item.toAnalyticType())
        when (item) {
            is AppUpdate -> {
                // App update, what's-new and weather items are marked deleted once opened, so they
                // drop out of the log; reminder items only navigate and stay listed.
                viewModelScope.launch(Dispatchers.IO) {
                    openMarket()
                    notificationLogRepository.markNotificationAsDeleted(item.id, true)
                }
            }

            is AppWhatsNew -> {
                viewModelScope.launch(Dispatchers.IO) {
                    navigateTo(R.id.action_notificationLogFragment_to_whatsNewBottomSheetDialogFragment)
                    notificationLogRepository.markNotificationAsDeleted(item.id, true)
                }
            }

            is ExpiredReminder -> {
                // Expired and current reminders both open the reminder editor in edit mode for the
                // backing reminder id.
                navigateTo(
                    actionId = R.id.action_notificationLogFragment_to_setReminderFragment,
                    args = SetReminderFragment.buildEditArgs(item.reminderId),
                )
            }

            is CurrentReminder -> {
                navigateTo(
                    actionId = R.id.action_notificationLogFragment_to_setReminderFragment,
                    args = SetReminderFragment.buildEditArgs(item.reminderId),
                )
            }

            is WeatherAlert -> {
                viewModelScope.launch(Dispatchers.IO) {
                    navigateTo(R.id.action_notificationLogFragment_to_weatherFragment)
                    notificationLogRepository.markNotificationAsDeleted(item.id, true)
                }
            }
        }
    }

    /**
     * Deleting an expired one-time reminder also deletes the reminder entity itself, while a
     * repeating reminder is kept. Current reminders and other items only get their notification
     * marked deleted.
     */
    fun onItemDeleted(item: NotificationItemUi.ContentItemUi) {
        viewModelScope.launch {
            notificationLogRepository.markNotificationAsDeleted(item.id, true)
            // if one-time && expired => remove reminder entity
            if (item is ExpiredReminder) {
                remindersRepository.reminderById(item.reminderId)?.let { reminder ->
                    if (reminder.isOnce) {
                        remindersRepository.deleteReminder(reminder)
                    }
                }
            }
        }
    }

    // region Reminder Actions
    fun onCurrentReminderComplete(item: CurrentReminder) {
        // The action is tracked immediately. The interactor is asked to complete the reminder
        // after REMINDER_UNDO_DELAY_SECONDS, which leaves time to undo. Its return value is cached
        // before the snackbar is emitted, so an undo tap from that snackbar finds the entry.
        trackerRemindersScreen.trackCompleteReminderClicked(DoneReminderWhere.NOTIFICATIONS)
        viewModelScope.launch(Dispatchers.IO) {
            undoCachedReminders[item.id] = remindersInteractor.doneReminderWithDelay(
                reminderId = item.reminderId,
                delaySeconds = REMINDER_UNDO_DELAY_SECONDS.toLong()
            )
            _snackbarMessage.emit(
                NotificationLogSnackbarMessageUi(
                    itemId = item.id,
                    messageText = item.type.completeTemplateRes.toFormattedTextUi(item.title)
                )
            )
        }
    }

    fun onCurrentReminderSnooze(item: CurrentReminder) {
        // Same flow as completion, but it snoozes the reminder and uses the type's snooze text.
        trackerRemindersScreen.trackSnoozeReminderClicked(DoneReminderWhere.NOTIFICATIONS)
        viewModelScope.launch(Dispatchers.IO) {
            undoCachedReminders[item.id] = remindersInteractor.snoozeReminderWithDelay(
                reminderId = item.reminderId,
                delaySeconds = REMINDER_UNDO_DELAY_SECONDS.toLong()
            )
            _snackbarMessage.emit(
                NotificationLogSnackbarMessageUi(
                    itemId = item.id,
                    messageText = item.type.snoozeTemplateRes.toFormattedTextUi(item.title),
                )
            )
        }
    }

    /**
     * The notification is marked deleted only after the delayed completion has been requested and
     * its result cached.
     */
    fun onExpiredReminderComplete(item: ExpiredReminder) {
        trackerRemindersScreen.trackCompleteReminderClicked(DoneReminderWhere.NOTIFICATIONS)
        viewModelScope.launch(Dispatchers.IO) {
            undoCachedReminders[item.id] = remindersInteractor.doneExpiredReminderWithDelay(
                reminderId = item.reminderId,
                delaySeconds = REMINDER_UNDO_DELAY_SECONDS.toLong()
            )

            // Unlike current reminders, completing an expired one also removes its notification,
            // and undo brings it back.
            notificationLogRepository.markNotificationAsDeleted(item.id, isDeleted = true)

            _snackbarMessage.emit(
                NotificationLogSnackbarMessageUi(
                    itemId = item.id,
                    messageText = item.type.completeTemplateRes.toFormattedTextUi(item.title)
                )
            )
        }
    }

    /**
     * Does nothing when there is no entry or the cached reminder is null. Otherwise it undoes the
     * action, restores the notification as not deleted (which also covers expired reminders hidden
     * by completion) and drops the cache entry.
     */
    fun onReminderActionUndoClicked(notificationId: Int) {
        viewModelScope.launch {
            undoCachedReminders[notificationId]?.let { reminder ->
                remindersInteractor.undoReminderDoneOrSnooze(reminder)

                notificationLogRepository.markNotificationAsDeleted(notificationId, isDeleted = false)
                undoCachedReminders.remove(notificationId)
            }
        }
    }

    /**
     * Not a suspend call: it edits the map directly, which is why the map is synchronized. The
     * interactor is told to skip only when no pending undo entries remain, so with two pending
     * actions only the second skip reaches it.
     */
    fun skipReminderUndoAction(notificationId: Int) {
        // remove old action from map as skipped
        undoCachedReminders.remove(notificationId)

        // notify the interactor once all scheduled undo actions were skipped
        if (undoCachedReminders.isEmpty()) {
            remindersInteractor.skipReminderUndoAction()
        }
    }
    // endregion
// endregion

    private companion object {

        /**
         * Seconds; converted to Long at each interactor call.
         */
        private const val REMINDER_UNDO_DELAY_SECONDS = 4
    }
}
