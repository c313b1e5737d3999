/*
 * Reports the user closing the diagnosing history screen.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IDiagnosingHistoryEventsTracker {

    fun trackCloseHistoryClicked()
}
