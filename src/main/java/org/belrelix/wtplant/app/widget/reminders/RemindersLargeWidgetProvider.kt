/*
 * Drives a large home-screen reminders widget and handles the snooze and complete taps sent to it.
 * On each update it reads one snapshot of the reminders and keeps only the enabled, undeleted ones
 * in time order. It then pushes views built by RemindersLargeWidgetRemoteViewsFactory to every
 * requested widget id. A tap arrives as a broadcast carrying a reminder id and an action type;
 * onReceive keeps the broadcast alive with goAsync and runs the action under a lock shared by all
 * instances. After a successful action it refreshes the widgets, shows a toast and records an
 * analytics event; other lifecycle callbacks only log, except onEnabled, which records the
 * install.
 */
package org.belrelix.wtplant.app.widget.reminders

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.analytics.trackers.IAppWidgetEventsTracker
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.plants.reminders.model.toRemindersTabTypeUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RemindersLargeWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * Maps the action-type extra of a tap broadcast to an action; each entry holds one of the
     * companion's ACTION_TYPE constants as its string.
     */
    enum class ReminderActionType(val action: String) {
        SNOOZE(ACTION_TYPE_SNOOZE),
        COMPLETE(ACTION_TYPE_COMPLETE);

        companion object {
            /**
             * Returns null for a missing extra or for any string that matches neither entry, so
             * onReceive drops that broadcast.
             */
            fun from(action: String?): ReminderActionType? {
                if (action == null) return null
                return entries.find { it.action == action }
            }
        }
    }

    /**
     * Runs widget work off the main thread; the SupervisorJob keeps one failed launch from
     * cancelling other launches in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val remindersRepository: IReminderRepository by inject()
    private val remindersInteractor: IRemindersInteractor by inject()
    private val refreshRemindersWidgetsUseCase: IRefreshRemindersWidgetsUseCase by inject()
    private val appWidgetEventsTracker: IAppWidgetEventsTracker by inject()
    private val remoteViewsFactory = RemindersLargeWidgetRemoteViewsFactory()

    companion object {
        // Serializes reminder actions coming from widget clicks; each broadcast gets a new
        // provider instance, so the lock is shared by all of them.
        private val mutex = Mutex()

        const val ACTION_TYPE_SNOOZE = "org.belrelix.wtplant.app.widget.reminder.ACTION_TYPE_SNOOZE"
        const val ACTION_TYPE_COMPLETE = "org.belrelix.wtplant.app.widget.reminder.ACTION_TYPE_COMPLETE"
        const val ACTION_REMINDER_ACTION = "org.belrelix.wtplant.app.widget.reminder.REMINDER_ACTION"
        const val EXTRA_REMINDER_ID = "org.belrelix.wtplant.app.widget.reminder.EXTRA_REMINDER_ID"
        const val EXTRA_PLANT_NAME = "org.belrelix.wtplant.app.widget.reminder.EXTRA_PLANT_NAME"
        const val EXTRA_ACTION_TYPE = "org.belrelix.wtplant.app.widget.reminder.EXTRA_ACTION_TYPE"
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.d("onUpdate: appWidgetIds=${appWidgetIds.contentToString()}")

        scope.launch {
            // Takes only the first emission of the flow, so each update renders a single snapshot
            // rather than following later changes.
            val reminders = remindersRepository.allRemindersFromFlow(Calendar.getInstance()).first()
                .filter { it.isEnabled && !it.isDeleted }
                .sortedBy { it.remindTime }
            // Every id gets views built from the same filtered, sorted list.
            appWidgetIds.forEach { widgetId ->
                val views = remoteViewsFactory.getFullSetupRemoteViews(
                    context = context,
                    appWidgetId = widgetId,
                    reminders = reminders
                )
                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_REMINDER_ACTION) {
            // A missing id reads as 0, which the check below treats as no reminder.
            val reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, 0L)
            val actionType = ReminderActionType.from(
                intent.getStringExtra(EXTRA_ACTION_TYPE)
            )

            if (reminderId != 0L && actionType != null) {
                val plantName = intent.getStringExtra(EXTRA_PLANT_NAME)
                // The widget id is only logged.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                Timber.d("onReceive: ${intent.action}: reminderId=$reminderId plantName=$plantName appWidgetId=$appWidgetId, actionType=$actionType")
                // The broadcast is held until the action and the widget refresh end; a direct call,
                // outside a broadcast, has none to hold.
                val pendingResult = goAsync()
                scope.launch {
                    // The lock is held across the delay, the action and the refresh, so two quick
                    // taps run one after the other, the second starting its 400 ms wait only after
                    // the first has ended.
                    mutex.withLock {
                        handleReminderAction(context, reminderId, plantName, actionType)
                    }
                }.invokeOnCompletion { pendingResult?.finish() }
            }
        }
        // Called for every intent, tap broadcasts included; the base class dispatches the standard
        // widget broadcasts to onUpdate, onDeleted, onEnabled and the other callbacks.
        super.onReceive(context, intent)
    }

    private suspend fun handleReminderAction(
        context: Context,
        reminderId: Long,
        plantName: String?,
        actionType: ReminderActionType
    ) {
        when (actionType) {
            ReminderActionType.SNOOZE -> {
                // Waits 400 ms while holding the shared lock before snoozing.
                delay(400)
                // A null result means nothing was snoozed; the return below then skips the
                // refresh, the toast and the tracking event.
                val reminder = remindersInteractor.snoozeReminderWithDelay(reminderId, 0L)
                reminder ?: return
                refreshRemindersWidgetsUseCase()
                // The toast is shown on the main thread, and only after the widgets have been
                // refreshed.
                withContext(Dispatchers.Main) {
                    showToastForReminderAction(context, reminder, plantName, actionType)
                }
                appWidgetEventsTracker.trackSnoozeReminderClicked()
            }

            ReminderActionType.COMPLETE -> {
                delay(400)
                // Completing also writes a journal record; as with snooze, a null reminder ends
                // the action silently.
                val reminder = remindersInteractor.doneReminder(reminderId, withJournalRecord = true)
                reminder ?: return
                refreshRemindersWidgetsUseCase()
                withContext(Dispatchers.Main) {
                    showToastForReminderAction(context, reminder, plantName, actionType)
                }
                appWidgetEventsTracker.trackCompleteReminderClicked()
            }
        }
    }

    private fun showToastForReminderAction(
        context: Context,
        plantReminder: PlantReminder,
        plantName: String?,
        actionType: ReminderActionType
    ) {
        // Without a plant name from the tap there is no toast, though the action has already run.
        if (plantName == null) return
        val ui = plantReminder.reminderType.toRemindersTabTypeUi()
        // The reminder's own type picks the UI model, and the tapped action picks its snooze or
        // complete template, which is then filled with the plant name.
        val messageTemplate = when (actionType) {
            ReminderActionType.SNOOZE -> ui.snoozeTemplateRes
            ReminderActionType.COMPLETE -> ui.completeTemplateRes
        }
        Toast.makeText(
            context.applicationContext,
            messageTemplate.toFormattedTextUi(plantName).toCharSequence(context),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Only logged; a resize does not rebuild the views here.
        Timber.d("onAppWidgetOptionsChanged: appWidgetId=$appWidgetId")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Timber.d("onDeleted: appWidgetIds=${appWidgetIds.contentToString()}")
    }

    override fun onEnabled(context: Context) {
        Timber.d("onEnabled")
        // onEnabled fires when the first instance of this widget is placed, so the install is
        // tracked once each time the count goes from none to one, not once per widget.
        appWidgetEventsTracker.trackAppWidgetInstalled(IAppWidgetEventsTracker.WidgetType.REMINDERS_LARGE)
    }

    override fun onDisabled(context: Context) {
        Timber.d("onDisabled")
    }

}
