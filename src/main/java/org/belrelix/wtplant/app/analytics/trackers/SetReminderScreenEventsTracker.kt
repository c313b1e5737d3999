/*
 * Serves two tracker interfaces, the set-reminder screen and its description screen, from one
 * object, and turns their user actions into events for the injected IAnalyticEventTracker. Enum
 * and Boolean arguments pass through three private toData overloads that pick labels from the
 * companion constants, and Kotlin chooses the overload by argument type. Calls are stateless and
 * independent.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionDeleteReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionDisableReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionEnableReminder
import org.belrelix.wtplant.app.analytics.model.event.ActionReadMoreTips
import org.belrelix.wtplant.app.analytics.model.event.ActionReminderDescriptionBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionSaveReminder

class SetReminderScreenEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : ISetReminderScreenEventsTracker, ISetReminderDescriptionScreenEventsTracker {

    override fun trackActionDeleteReminder() {
        tracker.trackEvent(ActionDeleteReminder)
    }

    /**
     * The description type is mapped to "enter_your_description" or "other" before the event is
     * sent.
     */
    override fun trackActionDescriptionReminderClicked(descType: ISetReminderDescriptionScreenEventsTracker.DescType) {
        tracker.trackEvent(ActionReminderDescriptionBtn(type = toData(descType)))
    }

    override fun trackReadMoreTipsClicked() {
        tracker.trackEvent(ActionReadMoreTips)
    }

    /**
     * Two strings are sent in this order: the reminder type label, then "on" or "off" for the
     * don't-remember flag. WATERING with true, for example, gives ("watering", "on").
     */
    override fun trackSaveReminderClicked(reminderType: ISetReminderScreenEventsTracker.ReminderType, iDontRemember: Boolean) {
        tracker.trackEvent(ActionSaveReminder(
            toData(reminderType),
            toData(iDontRemember)
        ))
    }

    /**
     * The enabled flag selects between two separate event classes rather than setting a field on
     * one event. Both classes carry the same reminder type label.
     */
    override fun trackSetReminderEnabled(reminderType: ISetReminderScreenEventsTracker.ReminderType, enabled: Boolean) {
        tracker.trackEvent(
            if (enabled) {
                ActionEnableReminder(toData(reminderType))
            } else {
                ActionDisableReminder(toData(reminderType))
            }
        )
    }


    //--- Helpers ---//

    private fun toData(value: Boolean): String {
        // The parameter is a non-null Boolean, so true maps to "on" and false to "off", with no
        // third case.
        return if (value) {
            DATA_DONT_REMEMBER_ON
        } else {
            DATA_DONT_REMEMBER_OFF
        }
    }

    private fun toData(descType: ISetReminderDescriptionScreenEventsTracker.DescType): String {
        return when(descType) {
            ISetReminderDescriptionScreenEventsTracker.DescType.ENTER_YOUR_DESCRIPTION -> {
                DATA_DESC_TYPE_ENTER_YOUR_DESCRIPTION
            }

            ISetReminderDescriptionScreenEventsTracker.DescType.OTHER -> {
                DATA_DESC_TYPE_OTHER
            }
        }
    }

    /**
     * These labels match those in PushClickReceiverTracker and ReminderEventsTracker but are kept
     * as separate constants. A label change must be repeated in those trackers to keep their
     * events comparable.
     */
    private fun toData(reminderType: ISetReminderScreenEventsTracker.ReminderType): String {
        return when(reminderType) {
            ISetReminderScreenEventsTracker.ReminderType.WATERING -> {
                DATA_TYPE_REMINDER_WATERING
            }

            ISetReminderScreenEventsTracker.ReminderType.ROTATING -> {
                DATA_TYPE_REMINDER_ROTATING
            }

            ISetReminderScreenEventsTracker.ReminderType.MISTING -> {
                DATA_TYPE_REMINDER_MISTING
            }

            ISetReminderScreenEventsTracker.ReminderType.FERTILIZING -> {
                DATA_TYPE_REMINDER_FERTILIZING
            }

            ISetReminderScreenEventsTracker.ReminderType.SPECIAL -> {
                DATA_TYPE_REMINDER_SPECIAL
            }
        }
    }

    companion object {
        private const val DATA_TYPE_REMINDER_WATERING = "watering"
        private const val DATA_TYPE_REMINDER_ROTATING = "rotating"
        private const val DATA_TYPE_REMINDER_MISTING = "misting"
        private const val DATA_TYPE_REMINDER_FERTILIZING = "fertilizing"
        private const val DATA_TYPE_REMINDER_SPECIAL = "special"
        /**
         * These two labels describe the don't-remember flag in ActionSaveReminder. They do not
         * describe whether a reminder is enabled, which is shown by the choice of event class
         * instead.
         */
        private const val DATA_DONT_REMEMBER_ON = "on"
        private const val DATA_DONT_REMEMBER_OFF = "off"
        private const val  DATA_DESC_TYPE_ENTER_YOUR_DESCRIPTION = "enter_your_description"
        private const val  DATA_DESC_TYPE_OTHER = "other"
    }

}
