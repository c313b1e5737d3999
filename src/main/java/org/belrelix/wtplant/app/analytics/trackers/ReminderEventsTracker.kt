/*
 * Records reminder actions as ObjectReminderEvent subtypes sent through the injected
 * IAnalyticEventTracker. Adding a reminder sends a bare event. Disabling, editing and enabling
 * also carry the reminder type, converted by toData to a lowercase label. No state is kept between
 * calls.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ObjectReminderEvent

class ReminderEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IReminderEventsTracker {

    override fun trackActionAddReminderBtn() {
        tracker.trackEvent(ObjectReminderEvent.ActionAddReminderBtn)
    }

    override fun trackActionDisableReminder(type: IReminderEventsTracker.Type) {
        tracker.trackEvent(ObjectReminderEvent.ActionDisableReminder(
            type = toData(type)
        ))
    }

    override fun trackActionEditReminderBtn(type: IReminderEventsTracker.Type) {
        tracker.trackEvent(ObjectReminderEvent.ActionEditReminderBtn(
            type = toData(type)
        ))
    }

    override fun trackActionEnableReminder(type: IReminderEventsTracker.Type) {
        tracker.trackEvent(ObjectReminderEvent.ActionEnableReminder(
            type = toData(type)
        ))
    }


    /**
     * The labels are inline literals. The same strings, such as "watering", appear as constants in
     * the push and set-reminder trackers, so events from these trackers only line up while all
     * copies stay identical.
     */
    private fun toData(type: IReminderEventsTracker.Type): String {
        return when(type) {

            IReminderEventsTracker.Type.WATERING -> {
                "watering"
            }

            IReminderEventsTracker.Type.MISTING -> {
                "misting"
            }

            IReminderEventsTracker.Type.FERTILIZING -> {
                "fertilizing"
            }

            IReminderEventsTracker.Type.ROTATING -> {
                "rotating"
            }

            IReminderEventsTracker.Type.SPECIAL -> {
                "special"
            }
        }
    }

}
