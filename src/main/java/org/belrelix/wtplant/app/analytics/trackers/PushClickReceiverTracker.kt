/*
 * Turns clicks on reminder push notifications into analytics events and passes them to the
 * injected IAnalyticEventTracker. Each public method maps the reminder type enum to a fixed
 * lowercase label through toData and wraps that label in an event object. The class keeps no
 * state, so calls can arrive in any order.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionReminderCompletePush
import org.belrelix.wtplant.app.analytics.model.event.ActionReminderPush

class PushClickReceiverTracker(
    private val tracker: IAnalyticEventTracker
) : IPushNotificationEventsTracker {

    override fun trackActionReminderNotificationClicked(
        reminderNotificationType: IPushNotificationEventsTracker.ReminderNotificationType
    ) {
        // The plain click event carries only the reminder label; a WATERING reminder, for example,
        // is sent as ActionReminderPush with reminderType "watering".
        tracker.trackEvent(ActionReminderPush(
            reminderType = toData(reminderNotificationType))
        )
    }

    override fun trackActionReminderNotificationCompleteClicked(
        reminderNotificationType: IPushNotificationEventsTracker.ReminderNotificationType
    ) {
        // The second argument is always the constant "push" and follows the label. Both are
        // Strings, so the compiler would not catch it if the two were swapped.
        tracker.trackEvent(ActionReminderCompletePush(
            toData(reminderNotificationType),
            DATA_REMINDER_COMPLETE_PUSH
        ))
    }


    /**
     * The when covers the enum with no else branch, so adding a new ReminderNotificationType stops
     * compilation here until it is given a label.
     */
    private fun toData(type: IPushNotificationEventsTracker.ReminderNotificationType) : String {
        return when(type) {

            IPushNotificationEventsTracker.ReminderNotificationType.WATERING -> {
                DATA_PUSH_REMINDER_WATERING
            }

            IPushNotificationEventsTracker.ReminderNotificationType.ROTATING -> {
                DATA_PUSH_REMINDER_ROTATING
            }

            IPushNotificationEventsTracker.ReminderNotificationType.MISTING -> {
                DATA_PUSH_REMINDER_MISTING
            }

            IPushNotificationEventsTracker.ReminderNotificationType.FERTILIZING -> {
                DATA_PUSH_REMINDER_FERTILIZING
            }

            IPushNotificationEventsTracker.ReminderNotificationType.SPECIAL -> {
                DATA_PUSH_REMINDER_SPECIAL
            }
        }
    }


    companion object {
        private const val DATA_PUSH_REMINDER_WATERING = "watering"
        private const val DATA_PUSH_REMINDER_ROTATING = "rotating"
        private const val DATA_PUSH_REMINDER_MISTING = "misting"
        private const val DATA_PUSH_REMINDER_FERTILIZING = "fertilizing"
        private const val DATA_PUSH_REMINDER_SPECIAL = "special"
        private const val DATA_REMINDER_COMPLETE_PUSH = "push"
    }
}
