/*
 * Refreshes every placed large reminders widget from repository data. It looks up widget ids and
 * stops if there are none. Otherwise it takes one snapshot of reminders, keeps the enabled,
 * non-deleted ones sorted by time, and applies a partial view update. Last, it flags the list
 * view's data as changed.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import java.util.Calendar
import kotlinx.coroutines.flow.first
import timber.log.Timber
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.widget.reminders.RemindersLargeWidgetProvider
import org.belrelix.wtplant.app.widget.reminders.RemindersLargeWidgetRemoteViewsFactory
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RefreshRemindersWidgetsUseCase(
    private val context: Context,
    private val remindersRepository: IReminderRepository
) : IRefreshRemindersWidgetsUseCase {

    override suspend fun invoke() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetName = ComponentName(context, RemindersLargeWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetName)
        Timber.d("RefreshRemindersWidgetsUseCase: appWidgetIds=${appWidgetIds.contentToString()}")
        if (appWidgetIds.isEmpty()) return

        val factory = RemindersLargeWidgetRemoteViewsFactory()
        // first() suspends until the flow emits once and then stops collecting, so this reads the
        // current state and does not keep observing it.
        val reminders = remindersRepository.allRemindersFromFlow(Calendar.getInstance()).first()
            .filter { it.isEnabled && !it.isDeleted }
            .sortedBy { it.remindTime }

        val partialRemoteViews = factory.getPartialUpdateRemoteViews(context, reminders)

        // A partial update merges these views into each widget's existing layout instead of
        // replacing it.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, partialRemoteViews)

        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.reminders_list_view)
    }
}
