/*
 * Defines an analytics sink built on IAmplitudeAnalytics. The four log methods do nothing by
 * default, and implementers must supply the three track methods.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics

interface IAnalyticsRepository : IAmplitudeAnalytics {
    fun logd(msg: String) {}
    fun logi(msg: String) {}
    fun logw(msg: String) {}
    fun loge(msg: String) {}
    fun trackFirstLaunch()
    fun trackActionOpenResult(result: Map<String, String>)
    fun trackSwipeDescriptionUp()
}
