/*
 * Completes a plant reminder from a broadcast, off the main thread. createIntent packs a reminder
 * id and a silent flag as extras, and onReceive reads them back. It then asks the reminders
 * interactor to mark the reminder done, writing a journal record unless silent. When a reminder
 * comes back, it logs an analytics event and refreshes the reminder widgets. Koin injects the
 * dependencies lazily on first use.
 */
package org.belrelix.wtplant.app.view.support

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.analytics.toReminderNotificationType
import org.belrelix.wtplant.app.analytics.trackers.IPushNotificationEventsTracker
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.usecases.reminders.IRefreshRemindersWidgetsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class ReminderCompleteBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val reminderInteractor: IRemindersInteractor by inject()
    private val trackerPushNotification: IPushNotificationEventsTracker by inject()
    private val refreshRemindersWidgetsUseCase: IRefreshRemindersWidgetsUseCase by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1, which still goes to doneReminder unchecked.
        val reminderId = intent.getLongExtra(EXTRA_REMINDER_ID, -1)
        val isSilent = intent.getBooleanExtra(EXTRA_SILENT_COMPLETE, false)
        Timber.d("onReceive Complete: reminderId=$reminderId ${Application.getProcessName()}")
        // onReceive returns at once while completion runs on the IO dispatcher, and the broadcast is
        // held until it ends; the receiver's own scope is never cancelled here.
        val pendingResult = goAsync()
        // invokeOnCompletion fires whether the coroutine finishes or throws, so the pending
        // broadcast is always finished.
        scope.launch {
            // A null result skips both the tracking and the widget refresh.
            reminderInteractor.doneReminder(reminderId, withJournalRecord = !isSilent)?.let { reminder ->
                trackCompleteReminder(reminder)
                refreshRemindersWidgetsUseCase()
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    private fun trackCompleteReminder(doneReminder: PlantReminder) {
        trackerPushNotification.trackActionReminderNotificationCompleteClicked(doneReminder.reminderType.toReminderNotificationType())
    }

    companion object {

        private const val EXTRA_REMINDER_ID = "REMINDER_ID"
        private const val EXTRA_SILENT_COMPLETE = "SILENT_COMPLETE"

        /**
         * With the default isSilent of false, completion also writes a journal record.
         */
        fun createIntent(
            context: Context,
            reminderId: Long,
            isSilent: Boolean = false
        ) = Intent(context, ReminderCompleteBroadcastReceiver::class.java).apply {
            putExtra(EXTRA_REMINDER_ID, reminderId)
            putExtra(EXTRA_SILENT_COMPLETE, isSilent)
        }
    }
}
