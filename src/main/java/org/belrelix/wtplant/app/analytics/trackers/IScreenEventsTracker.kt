/*
 * Declares a single call that records a screen by its name string.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IScreenEventsTracker {

    fun trackScreenName(screenName: String)

}
