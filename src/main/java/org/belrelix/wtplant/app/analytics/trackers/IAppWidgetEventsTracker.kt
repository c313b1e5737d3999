/*
 * Declares widget analytics: installs are reported by widget type, the widget chooser by entry
 * point, and reminder snooze and complete clicks take no arguments. The nested enums limit the
 * allowed values.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IAppWidgetEventsTracker {

    fun trackAppWidgetInstalled(type: WidgetType)

    fun trackViewChooseWidget(from: ChooseWidgetFrom)

    fun trackSnoozeReminderClicked()

    fun trackCompleteReminderClicked()

    enum class WidgetType { IDENTIFY_PLANT, REMINDERS_LARGE }

    enum class ChooseWidgetFrom { SETTINGS, SET_REMINDER }
}
