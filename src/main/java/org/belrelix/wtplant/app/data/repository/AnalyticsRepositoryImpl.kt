package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAppsflyerAnalytics
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.Event
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

/**
 * Implements IAmplitudeAnalytics as well as IAnalyticsRepository.
 */
class AnalyticsRepositoryImpl(
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val appsflyerAnalytics: IAppsflyerAnalytics
) : IAnalyticsRepository, IAmplitudeAnalytics by amplitudeAnalytics {
    /**
     * Every IAmplitudeAnalytics member not written here goes to amplitudeAnalytics; nothing is
     * held here.
     */
    fun incrementPropertyValue(property: String) {
    }

    override fun trackActionOpenResult(map: Map<String, String>) {
        val event = AnalyticsEvent.ACTION_OPEN_RESULT
    }

    fun trackEvent(event: AnalyticsEvent) {
    }

    fun trackEvent(event: Event) {
    }

    override fun trackFirstLaunch() {
        val event = AnalyticsEvent.FIRST_LAUNCH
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
