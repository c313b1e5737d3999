package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.IEventTracker
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

/**
 * Implements IAmplitudeAnalytics as well as IAnalyticsRepository.
 */
class AnalyticsRepositoryImpl(
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val appsflyerAnalytics: IAppsflyerAnalytics
) : IAnalyticsRepository, IAmplitudeAnalytics {
    /**
     * These three properties are getters, so each read goes to amplitudeAnalytics and nothing is
     * held here.
     */
    override val logTag: String
        get() = amplitudeAnalytics.logTag

    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = amplitudeAnalytics.specificEventProcessors

    override val tracker: IEventTracker.Tracker
        get() = amplitudeAnalytics.tracker

    override fun incrementPropertyValue(property: String) {
    }

    override fun trackActionOpenResult(map: Map<String, String>) {
        val event = AnalyticsEvent.ACTION_OPEN_RESULT
    }

    override fun trackEvent(event: AnalyticsEvent) {
    }

    override fun trackEvent(event: Event) {
    }

    override fun trackFirstLaunch() {
        val event = AnalyticsEvent.FIRST_LAUNCH
    }

    override fun trackPurchaseConsultation(data: IAmplitudeAnalytics.ConsultationData) {
    }

    override fun trackSwipeDescriptionUp() {
        val event = AnalyticsEvent.DETAILS_SWIPE_UP
    }

    override fun logi(message: String) {
    }

    override fun logd(message: String) {
    }

    override fun logw(message: String) {
    }

    override fun loge(message: String) {
    }
}
