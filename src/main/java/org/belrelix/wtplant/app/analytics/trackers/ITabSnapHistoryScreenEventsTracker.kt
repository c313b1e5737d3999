/*
 * Declares one call recording a click on a snap history item.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ITabSnapHistoryScreenEventsTracker {

    fun trackActionHistoryItemClicked()

}
