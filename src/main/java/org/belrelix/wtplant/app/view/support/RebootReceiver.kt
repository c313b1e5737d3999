package org.belrelix.wtplant.app.view.support

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.repository.IReminderRepositoryLight
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RebootReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. The scope is never
     * cancelled.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val reminderRepository: IReminderRepositoryLight by inject()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive: action=${intent.action} process=${Application.getProcessName()}")
        // onReceive returns before this work ends; restarting the reminder alarms runs on the IO
        // dispatcher, off the main thread, and the broadcast is held until it ends.
        val pendingResult = goAsync()
        scope.launch {
            reminderRepository.restartEnabledRemindersAlarms()
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
