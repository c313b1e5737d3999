/*
 * Keeps the one-time flag for the widget chooser shown when setting a reminder in first-launch
 * preferences, and asks the launcher to pin the identify-plant or large reminders widget through
 * AppWidgetManager.
 */
package org.belrelix.wtplant.app.data.repository

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.repository.IAppWidgetRepository
import org.belrelix.wtplant.app.widget.identify.IdentifyPlantWidgetProvider
import org.belrelix.wtplant.app.widget.reminders.RemindersLargeWidgetProvider

class AppWidgetRepositoryImpl(
    private val context: Context,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
) : IAppWidgetRepository {

    private val appWidgetManager = AppWidgetManager.getInstance(context)

    override suspend fun isWidgetChooserForSetReminderShown() =
        firstLaunchPrefsDataSource.isWidgetChooserForSetReminderShow()

    override suspend fun setWidgetChooserForSetReminderShown(shown: Boolean) {
        firstLaunchPrefsDataSource.setWidgetChooserForSetReminderShown(shown)
    }

    override fun requestPinIdentifyPlantWidget() = requestPinWidget<IdentifyPlantWidgetProvider>()

    override fun requestPinRemindersLargeWidget() = requestPinWidget<RemindersLargeWidgetProvider>()

    /**
     * The reified T lets callers pass the provider class as a type argument; it returns false
     * without any request when the launcher cannot pin widgets.
     */
    private inline fun <reified T : Any> requestPinWidget(): Boolean {
        return if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val name = ComponentName(context, T::class.java)
            // True only means the request was issued, since the user may still decline; the nulls
            // skip the extras and the success callback.
            appWidgetManager.requestPinAppWidget(name, null, null)
            true
        } else {
            false
        }
    }
}
