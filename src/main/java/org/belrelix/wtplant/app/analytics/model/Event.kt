/*
 * An analytics event with a name, a mutable params map callers fill in, and the trackers that may
 * receive it: AMPLITUDE unless others are passed.
 */
package org.belrelix.wtplant.app.analytics.model

import org.belrelix.wtplant.app.analytics.IEventTracker

open class Event(
    val name: String,
    vararg supportedTrackers: IEventTracker.Tracker = arrayOf(IEventTracker.Tracker.AMPLITUDE)
) {
    private val supportedTrackersSet = supportedTrackers.toSet()

    val params: MutableMap<String, Any> = mutableMapOf<String, Any>()

    fun isEventTrackerSupport(eventTracker: IEventTracker.Tracker): Boolean {
        return eventTracker in supportedTrackersSet
    }
}
