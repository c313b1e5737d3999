/*
 * Reports an interview being shown, closed and submitted.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IInterviewEventsTracker {

    fun trackShown()
    fun trackClosed()
    fun trackSubmitted()
}
