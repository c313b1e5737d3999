/*
 * Declares one set-reminder click tracking call keyed by a five-value From enum.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ISetReminderEventsTracker {

    enum class From {
        PLANTS,
        REMINDERS,
        REMINDERS_HEAD,
        EXPLORE_POPULAR_PLANT,
        EXPLORE_RECOMMENDS
    }

    fun trackSetReminderClicked(from: From)

}
