/*
 * Notification-center events: opening, closing, and clicks tagged with the clicked notification's
 * NotificationType.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface INotificationLogEventsTracker {

    fun trackNotificationCenterOpen()
    fun trackNotificationClicked(type: NotificationType)
    fun trackNotificationCenterClosed()

    enum class NotificationType {
        WHATS_NEW, UPDATE_APP, REMINDERS, WEATHER_TRACKER
    }
}
