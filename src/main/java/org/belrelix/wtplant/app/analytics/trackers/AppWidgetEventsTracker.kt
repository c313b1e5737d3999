/*
 * Maps home-screen widget interactions to analytics events. Reminder complete and snooze taps from
 * the widget are tagged with a fixed "widget" source. Choose-widget dialog views and widget
 * installs turn their enum arguments into strings through private exhaustive mappers backed by the
 * companion constants.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCompleteReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionSnoozeReminder
import org.belrelix.wtplant.app.analytics.model.event.AppWidgetInstalled
import org.belrelix.wtplant.app.analytics.model.event.ViewChooseWidgetDialog

class AppWidgetEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IAppWidgetEventsTracker {

    /**
     * Both reminder actions pass the same FROM_WIDGET value, so widget taps can be told apart from
     * reminder actions taken elsewhere.
     */
    override fun trackCompleteReminderClicked() {
        tracker.trackEvent(ActionCompleteReminder(where = FROM_WIDGET))
    }

    override fun trackSnoozeReminderClicked() {
        tracker.trackEvent(ActionSnoozeReminder(where = FROM_WIDGET))
    }

    override fun trackViewChooseWidget(from: IAppWidgetEventsTracker.ChooseWidgetFrom) {
        tracker.trackEvent(ViewChooseWidgetDialog(where = from.toData()))
    }

    override fun trackAppWidgetInstalled(type: IAppWidgetEventsTracker.WidgetType) {
        tracker.trackEvent(AppWidgetInstalled(mode = type.toData()))
    }

    /**
     * For example, REMINDERS_LARGE is sent as mode "reminder" and IDENTIFY_PLANT as "camera". A
     * new enum entry will not compile until it is mapped here.
     */
    private fun IAppWidgetEventsTracker.WidgetType.toData(): String {
        return when (this) {
            IAppWidgetEventsTracker.WidgetType.IDENTIFY_PLANT -> WIDGET_TYPE_IDENTIFY_PLANT
            IAppWidgetEventsTracker.WidgetType.REMINDERS_LARGE -> WIDGET_TYPE_REMINDERS_LARGE
        }
    }

    /**
     * The dialog's source is sent as the event's where field, either "settings" or "set_reminder".
     */
    private fun IAppWidgetEventsTracker.ChooseWidgetFrom.toData(): String {
        return when (this) {
            IAppWidgetEventsTracker.ChooseWidgetFrom.SETTINGS -> FROM_SETTINGS
            IAppWidgetEventsTracker.ChooseWidgetFrom.SET_REMINDER -> FROM_SET_REMINDER
        }
    }

    companion object {
        private const val FROM_WIDGET = "widget"

        private const val WIDGET_TYPE_REMINDERS_LARGE = "reminder"
        private const val WIDGET_TYPE_IDENTIFY_PLANT = "camera"

        private const val FROM_SETTINGS = "settings"
        private const val FROM_SET_REMINDER = "set_reminder"
    }
}
