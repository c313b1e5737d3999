/*
 * Sends each event to every tracker whose Tracker kind the event supports. For each such tracker,
 * the specific processors that can handle the event take it, and the tracker's own trackEvent runs
 * only when none of them did.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.model.Event

class BpAnalytics(private val trackers: List<IEventTracker>) : IEventTracker {

    /**
     * Reading this throws, because the aggregator has no Tracker kind of its own.
     */
    override val tracker: IEventTracker.Tracker
        get() = error("Don't use BpAnalytics implementation directly")

    override fun trackEvent(event: Event) {
        trackers.forEach { availableTracker ->
            if (event.isEventTrackerSupport(availableTracker.tracker)) {
                var isSpecificEventProcessorSupport = false
                availableTracker.getSpecificEventProcessors().forEach { processor ->
                    if (processor.canHandle(event)) {
                        processor.trackEvent(event)
                        isSpecificEventProcessorSupport = true
                    }
                }
                if (!isSpecificEventProcessorSupport) {
                    availableTracker.trackEvent(event)
                }
            }
        }
    }


    override fun trackEvents(events: List<Event>) {
        trackers.forEach { availableTracker ->
            if (events.all { event -> event.isEventTrackerSupport(availableTracker.tracker) }) {
                availableTracker.trackEvents(events)
            }
        }
    }
}
