/*
 * Declares two reminder notification tracking calls, a click and a complete click, both keyed by
 * the same ReminderNotificationType.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IPushNotificationEventsTracker {

    enum class ReminderNotificationType { WATERING, MISTING, FERTILIZING, ROTATING, SPECIAL }

    fun trackActionReminderNotificationClicked(reminderNotificationType: ReminderNotificationType)

    fun trackActionReminderNotificationCompleteClicked(reminderNotificationType: ReminderNotificationType)

}
