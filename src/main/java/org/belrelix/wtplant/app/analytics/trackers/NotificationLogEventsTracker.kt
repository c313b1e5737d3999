/*
 * Records the notification center being opened and closed, and taps inside it. Opening and closing
 * send data-free event objects, while a tap sends TapNotificationEvent with a label for the
 * notification type. Nothing is stored between calls, so open and close are not checked to come in
 * pairs.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionBackNotificationCenterScreenEvent
import org.belrelix.wtplant.app.analytics.model.event.TapNotificationEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewNotificationCenterScreenEvent

class NotificationLogEventsTracker(
    private val tracker: IAnalyticEventTracker
) : INotificationLogEventsTracker {
    override fun trackNotificationCenterOpen() {
        tracker.trackEvent(ViewNotificationCenterScreenEvent)
    }

    override fun trackNotificationClicked(type: INotificationLogEventsTracker.NotificationType) {
        tracker.trackEvent(TapNotificationEvent(type.toData()))
    }

    override fun trackNotificationCenterClosed() {
        tracker.trackEvent(ActionBackNotificationCenterScreenEvent)
    }

    /**
     * The labels do not all follow the constant names; WHATS_NEW, for example, is sent as
     * "whatsNewShown".
     */
    private fun INotificationLogEventsTracker.NotificationType.toData() = when(this) {
        INotificationLogEventsTracker.NotificationType.WHATS_NEW -> "whatsNewShown"
        INotificationLogEventsTracker.NotificationType.UPDATE_APP -> "updateApp"
        INotificationLogEventsTracker.NotificationType.REMINDERS -> "reminders"
        INotificationLogEventsTracker.NotificationType.WEATHER_TRACKER -> "weatherTracker"
    }
}
