/*
 * Sends analytics calls to the Amplitude, AppsFlyer and Firebase trackers, and sends user ids to
 * Qonversion as well. setUserId reaches all four. trackEvent reaches only the three listed
 * trackers, and only those whose type the event accepts, offering the event to each tracker's
 * specific processors first.
 */
package org.belrelix.wtplant.analytic.tracker

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.IGoogleFirebaseAnalytics
import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.qonversion.IQonversionAnalytics

internal class AnalyticEventTrackersAggregator(
    amplitudeAnalytics: IAmplitudeAnalytics,
    appsflyerAnalytics: IAppsflyerAnalytics,
    googleFirebaseAnalytics: IGoogleFirebaseAnalytics,
    private val qonversionAnalytics: IQonversionAnalytics,
) : IAnalyticEventTracker, IUserIdAnalyticEventTracker {

    private val eventTrackers = listOf(amplitudeAnalytics, appsflyerAnalytics, googleFirebaseAnalytics)

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        eventTrackers.forEach { it.setUserId(userId, startNewSession) }
        // Qonversion gets the id without the session flag, and it never receives events from
        // trackEvent.
        qonversionAnalytics.setUserId(userId)
    }

    /**
     * Every processor whose canHandle is true gets the event, not just the first one. The
     * tracker's own trackEvent runs only as a fallback when no processor matched.
     */
    override fun trackEvent(event: AnalyticEvent) {
        eventTrackers.forEach { tracker ->
            if (event.isEventTrackerSupport(tracker.type)) {
                var isHandled = false
                tracker.specificEventProcessors.forEach {
                    if (it.canHandle(event)) {
                        it.trackEvent(event)
                        isHandled = true
                    }
                }
                if (!isHandled) tracker.trackEvent(event)
            }
        }
    }
}
