/*
 * Serves as both the analytics repository and an Amplitude analytics object, holding an
 * IAmplitudeAnalytics and an IAppsflyerAnalytics. The tracking and log members declared override
 * here take the place of delegated forwarding for those members.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

/**
 * Implements IAmplitudeAnalytics as well as IAnalyticsRepository; the Amplitude members it does not
 * override go to amplitudeAnalytics.
 */
class AnalyticsRepositoryImpl(
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val appsflyerAnalytics: IAppsflyerAnalytics
) : IAnalyticsRepository, IAmplitudeAnalytics by amplitudeAnalytics {
    /**
     * A getter, so each read goes to amplitudeAnalytics and nothing is held here.
     */
    override val specificEventProcessors: List<ISpecificAnalyticEventTracker.SpecificTrackEventProcessor>
        get() = amplitudeAnalytics.specificEventProcessors

    /**
     * Not an override, so it is reachable only through an AnalyticsRepositoryImpl reference, not
     * through either interface; the same holds for both trackEvent overloads and
     * trackPurchaseConsultation.
     */
    fun incrementPropertyValue(property: String) {
    }

    override fun trackActionOpenResult(map: Map<String, String>) {
        val event = AnalyticsEvent.ACTION_OPEN_RESULT
    }

    /**
     * Overload chosen at compile time by the argument's static type, AnalyticsEvent or Event.
     */
    fun trackEvent(event: AnalyticsEvent) {
    }

    fun trackEvent(event: Event) {
    }

    override fun trackFirstLaunch() {
        val event = AnalyticsEvent.FIRST_LAUNCH
    }

    fun trackPurchaseConsultation(data: IAmplitudeAnalytics.ConsultationData) {
    }

    override fun trackSwipeDescriptionUp() {
        val event = AnalyticsEvent.DETAILS_SWIPE_UP
    }

    /**
     * As an override, this body is used instead of amplitudeAnalytics for this member, as are
     * logd, logw and loge.
     */
    override fun logi(message: String) {
    }

    override fun logd(message: String) {
    }

    override fun logw(message: String) {
    }

    override fun loge(message: String) {
    }
}
