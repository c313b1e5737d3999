/*
 * Records taps on set-reminder entry points as ActionSetNewReminder events, each tagged through
 * toData with where the tap came from. There is one call per tap and no state is kept.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionSetNewReminder

class SetReminderEventsTracker(
    private val tracker: IAnalyticEventTracker
) : ISetReminderEventsTracker {

    override fun trackSetReminderClicked(from: ISetReminderEventsTracker.From) {
        tracker.trackEvent(ActionSetNewReminder(
            from = toData(from)
        ))
    }


    /**
     * Each From value maps to a fixed label; REMINDERS_HEAD becomes "RemindersHead" and
     * EXPLORE_POPULAR_PLANT becomes "popular_plant". Because the when is exhaustive, a new From
     * value must be given a label before the code compiles.
     */
    private fun toData(from: ISetReminderEventsTracker.From): String {
        return when(from) {

            ISetReminderEventsTracker.From.PLANTS -> {
                "Plants"
            }

            ISetReminderEventsTracker.From.REMINDERS -> {
                "Reminders"
            }

            ISetReminderEventsTracker.From.REMINDERS_HEAD -> {
                "RemindersHead"
            }

            ISetReminderEventsTracker.From.EXPLORE_POPULAR_PLANT -> {
                "popular_plant"
            }

            ISetReminderEventsTracker.From.EXPLORE_RECOMMENDS -> {
                "NatureID_recommends"
            }
        }
    }

}
