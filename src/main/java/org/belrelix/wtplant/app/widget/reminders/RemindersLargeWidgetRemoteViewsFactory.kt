/*
 * Builds RemoteViews for the large reminders widget. getFullSetupRemoteViews wires the whole
 * layout for one widget id: title and empty-state texts, the list adapter served by
 * RemindersLargeWidgetService, the empty view, a broadcast template that list rows fill in, and a
 * background tap that opens MainActivity. getPartialUpdateRemoteViews rebinds only the two text
 * sections. Both methods derive their texts from the same reminders list through the two private
 * bind helpers.
 */
package org.belrelix.wtplant.app.widget.reminders

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import java.util.Calendar
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.utils.daysBetween
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RemindersLargeWidgetRemoteViewsFactory {

    /**
     * Fills the texts shown while the list is empty. The first reminder in list order that isn't
     * due today gives a day count from daysBetween against the current time. For example, a count
     * of 3 picks the plural form for 3 and also passes 3 as the format argument. If no such
     * reminder exists, including when the list is empty, the generic empty title and subtitle are
     * used instead.
     */
    private fun bindNoRemindersSectionText(
        views: RemoteViews,
        context: Context,
        reminders: List<PlantReminder>
    ) {
        // First reminder that is not due today
        val nearestReminder = reminders.find { reminder -> !reminder.remindTime.isToday() }
        val daysLeftToNearestReminder = nearestReminder?.remindTime
        if (daysLeftToNearestReminder != null) {
            val daysLeft = daysLeftToNearestReminder.daysBetween(Calendar.getInstance())
            val daysLeftSubtitle = context.resources.getQuantityString(
                R.plurals.widget_reminders_future_subtitle_format,
                daysLeft,
                daysLeft
            )
            views.setTextViewText(
                R.id.noRemindersTitle,
                context.getString(R.string.widget_reminders_future_title)
            )
            views.setTextViewText(R.id.noRemindersSubtitle, daysLeftSubtitle)
        } else {
            views.setTextViewText(
                R.id.noRemindersTitle,
                context.getString(R.string.widget_reminders_empty_title)
            )
            views.setTextViewText(
                R.id.noRemindersSubtitle,
                context.getString(R.string.widget_reminders_empty_subtitle)
            )
        }
    }

    /**
     * Counts the reminders due today and formats that count into the header, so an empty list
     * shows 0.
     */
    private fun bindWidgetTitleWithRemindersCount(
        views: RemoteViews,
        context: Context,
        reminders: List<PlantReminder>
    ) {
        val remindersToWaterCount = reminders.count { it.remindTime.isToday() }
        views.setTextViewText(
            R.id.title,
            context.getString(R.string.widget_reminders_title_format, remindersToWaterCount)
        )
    }

    /**
     * Each call builds a fresh, complete layout for one appWidgetId, with adapter, empty view and
     * all click handling.
     */
    fun getFullSetupRemoteViews(
        context: Context,
        appWidgetId: Int,
        reminders: List<PlantReminder>
    ): RemoteViews {
        val layoutId = R.layout.widget_reminders_large
        val views = RemoteViews(context.packageName, layoutId)
        bindWidgetTitleWithRemindersCount(views, context, reminders)
        bindNoRemindersSectionText(views, context, reminders)
        views.setRemoteAdapter(
            R.id.reminders_list_view,
            Intent(context, RemindersLargeWidgetService::class.java)
                .apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) }
                .let { intent ->
                    val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
                    // The widget id travels as an extra. Copying the URI into data makes the
                    // adapter intent differ per widget, so the system does not share one list
                    // factory across widgets.
                    intent.setData(Uri.parse(intentUri))
                }
        )
        // The noRemindersContainer filled in by bindNoRemindersSectionText is shown only while the
        // list has no items.
        views.setEmptyView(
            R.id.reminders_list_view,
            R.id.noRemindersContainer
        )
        // This is the row-click template: each row's fill-in intent is merged into this broadcast,
        // which goes to RemindersLargeWidgetProvider with the REMINDER_ACTION action. FLAG_MUTABLE
        // is what allows that merge.
        views.setPendingIntentTemplate(
            R.id.reminders_list_view,
            Intent(context, RemindersLargeWidgetProvider::class.java).apply {
                action = "org.belrelix.wtplant.app.widget.reminder.REMINDER_ACTION"
            }.let { intent ->
                val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
                intent.setData(Uri.parse(intentUri))
                // The id is added after the URI was taken, so it is carried only as an extra and
                // is not part of the data.
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            }
        )
        // The URI-as-data step here matches the identify widget's, keeping this activity
        // PendingIntent apart from the one that carries a different "widget" extra.
        views.setOnClickPendingIntent(
            android.R.id.background,
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java)
                    .apply { putExtra("widget", "open_reminders") }
                    .let { intent ->
                        val intentUri = intent.toUri(Intent.URI_INTENT_SCHEME)
                        intent.setData(Uri.parse(intentUri))
                    },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        return views
    }

    /**
     * The result holds only the title and empty-state texts, with no adapter, template or click
     * intents, so it fits only a widget that was already set up in full.
     */
    fun getPartialUpdateRemoteViews(
        context: Context,
        reminders: List<PlantReminder>
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_reminders_large).apply {
            bindWidgetTitleWithRemindersCount(this, context, reminders)
            bindNoRemindersSectionText(this, context, reminders)
        }
    }
}
