/*
 * Records recognition metrics per tracking timestamp under a metric key, as the current time or as
 * a value of any type.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.repository.MetricKey

interface IRecognitionMetricsRepository {
    suspend fun addCurrentTimeMetric(trackingTs: TrackingTs, metricKey: MetricKey)
    suspend fun addMetric(trackingTs: TrackingTs, metricKey: MetricKey, value: Any)
}
