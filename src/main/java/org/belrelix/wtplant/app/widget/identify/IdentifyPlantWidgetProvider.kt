/*
 * Sets up the plant identification home-screen widget. onEnabled reports the install to the
 * tracker injected through Koin. onUpdate gives every listed widget instance the same layout, and
 * a tap on its background opens MainActivity with the "open_plants_identification" extra.
 */
package org.belrelix.wtplant.app.widget.identify

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import timber.log.Timber
import org.belrelix.wtplant.app.analytics.trackers.IAppWidgetEventsTracker
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class IdentifyPlantWidgetProvider : AppWidgetProvider(), KoinComponent {

    private val appWidgetEventsTracker: IAppWidgetEventsTracker by inject()

    override fun onEnabled(context: Context) {
        appWidgetEventsTracker.trackAppWidgetInstalled(IAppWidgetEventsTracker.WidgetType.IDENTIFY_PLANT)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Timber.d("onUpdate: appWidgetIds=${appWidgetIds.toList()}")
        appWidgetIds.forEach { appWidgetId ->
            val intent = Intent(context, MainActivity::class.java)
                .apply { putExtra("widget", "open_plants_identification") }
                .let { cameraIntent ->
                    // The intent's own URI is used as its data
                    val intentUri = cameraIntent.toUri(Intent.URI_INTENT_SCHEME)
                    // PendingIntent matching ignores extras but compares data. Putting the
                    // intent's full URI, extras included, into its data keeps this PendingIntent
                    // apart from other request-code-0 MainActivity intents that differ only by
                    // extra, such as the reminders widget's "open_reminders" one.
                    cameraIntent.setData(Uri.parse(intentUri))
                }
            val views = RemoteViews(context.packageName, R.layout.widget_identify_plant).apply {
                // FLAG_IMMUTABLE fits because nothing fills this intent in later.
                // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already
                // exists.
                setOnClickPendingIntent(
                    android.R.id.background,
                    PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
