/*
 * Sends disease-list analytics straight to the Amplitude wrapper instead of through Event
 * subclasses. Each method builds a one-off AnalyticEvent from an AnalyticsEvent name plus a fixed
 * or passed parameter map.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent

class DiseasesEventsTracker(private val amplitude: IAmplitudeAnalytics) : IDiseasesEventTracker {
    override fun trackActionViewListDiseasesFromExplore() {

        amplitude.event(AnalyticsEvent.VIEW_LIST_DISEASES,
            mapOf("from" to "explore"))
    }

    override fun trackActionViewListDiseasesFromDiagnosing() {
        amplitude.event(AnalyticsEvent.VIEW_LIST_DISEASES,
            mapOf("from" to "diagnosing"))
    }

    /**
     * type goes out unchanged as an Int parameter; no range is checked here.
     */
    override fun trackActionDoneListDiseases(type: Int) {
        amplitude.event(AnalyticsEvent.ACTION_DONE_LIST_DISEASES,
            mapOf("type" to type))
    }
}

/**
 * The named event with the given parameters, sent through Amplitude's trackEvent.
 */
private fun IAmplitudeAnalytics.event(event: AnalyticsEvent, params: Map<String, Any>) =
    trackEvent(object : AnalyticEvent(event.eventName) {
        init {
            // Without this., params would name the function argument, so the explicit receiver is
            // what copies the argument into the event's own map.
            this.params.putAll(params)
        }
    })
