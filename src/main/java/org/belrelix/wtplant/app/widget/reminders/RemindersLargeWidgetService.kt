/*
 * Supplies the rows of the reminders widget list. Each onGetViewFactory call returns a new
 * RemindersListWidgetRemoteViewsFactory built from the application context, the adapter intent and
 * the reminder repository injected through Koin. The lifecycle overrides only log around the
 * superclass calls.
 */
package org.belrelix.wtplant.app.widget.reminders

import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViewsService
import timber.log.Timber
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemindersLargeWidgetService : RemoteViewsService(), KoinComponent {

    private val reminderRepository: IReminderRepository by inject()

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("onBind: ")
        return super.onBind(intent)
    }

    override fun onCreate() {
        Timber.d("onCreate: ")
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: ")
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        Timber.d("onGetViewFactory: ")
        return RemindersListWidgetRemoteViewsFactory(
            applicationContext,
            intent,
            reminderRepository
        )
    }
}
