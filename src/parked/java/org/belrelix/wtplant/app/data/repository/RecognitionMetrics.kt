/*
 * Gathers per-run recognition metrics tied to a tracking timestamp and uploads them when every
 * metric key has a value. addMetric and addCurrentTimeMetric write into a single in-progress
 * Metrics object under a mutex. A complete set goes to a background coroutine that builds and
 * sends the request, and the slot is cleared for the next run.
 */
package org.belrelix.wtplant.app.data.repository

import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.view.util.singleLine

class RecognitionMetrics(
    private val dispatchersProvider: IDispatchersProvider,
    private val remoteManager: RemoteManager,
    private val dateLocalDataSource: IDateLocalDataSource
) {

    class Metrics(
        val trackingTs: TrackingTs
    ) {
        /**
         * Holds at most one value per key, so a repeated key overwrites without raising the count.
         */
        val values: MutableMap<MetricKey, Any> = mutableMapOf()
    }

    companion object {
        private const val METRICS_TAG = "Metrics"
    }

    private var metrics: Metrics? = null

    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later sends still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(dispatchersProvider.io + job)

    private val mutex = Mutex()

    private fun sendMetrics(metrics: Metrics) {
        scope.launch {
            val request = MetricsRequest(
                quality = metrics.values[MetricKey.QUALITY] as Int,
                src = metrics.values[MetricKey.SOURCE] as MetricsRequest.Source,
                useCloudflare = metrics.values[MetricKey.CLOUDFLARE] as Boolean,
                tStart = metrics.values[MetricKey.START_TIME] as Long,
                tReadyForUpload = metrics.values[MetricKey.READY_FOR_UPLOAD_TIME] as Long,
                tSendRequest = metrics.values[MetricKey.START_RESULT_TIME] as Long,
                tGotResult = metrics.values[MetricKey.GOT_RESULT_TIME] as Long,
                tWikiImage = metrics.values[MetricKey.WIKI_IMAGE_TIME] as Long,
                tResultIsDisplayed = metrics.values[MetricKey.RESULT_IS_DISPLAYED_TIME] as Long
            )
            // Durations are differences of consecutive timestamps, e.g. tStart 1000 and
            // tReadyForUpload 1400 log readyForUploadTime 400.
            Timber.tag(METRICS_TAG).v(
                """
                sendMetrics
                src=${request.src}
                quality=${request.quality}
                readyForUploadTime=${request.tReadyForUpload - request.tStart}
                gotResultTime=${request.tGotResult - request.tReadyForUpload}
                wikiImageTime=${request.tWikiImage - request.tGotResult}
                totalTime=${request.tResultIsDisplayed - request.tStart}
                """.singleLine()
            )
            remoteManager.sendMetrics(metrics.trackingTs.milliseconds, request)
        }
    }

    /**
     * Stamps the key with the current UTC time in milliseconds from the date source.
     */
    suspend fun addCurrentTimeMetric(
        trackingTs: TrackingTs,
        metricKey: MetricKey
    ) {
        addMetric(
            trackingTs = trackingTs,
            metricKey = metricKey,
            value = dateLocalDataSource.getTimeUtcMs()
        )
    }

    suspend fun addMetric(
        trackingTs: TrackingTs,
        metricKey: MetricKey,
        value: Any
    ) {
        mutex.withLock {
            // A rejected value throws IllegalArgumentException before any state changes, and
            // withLock still releases the mutex.
            require(metricKey.acceptsValue(value))

            // A different tracking timestamp starts a new set of metrics
            val metrics = metrics?.takeIf { it.trackingTs == trackingTs } ?: Metrics(trackingTs).also {
                metrics = it
            }
            metrics.values[metricKey] = value

            // Complete only once every MetricKey has an entry, so the casts in sendMetrics find a
            // value for each key.
            if (metrics.values.size == MetricKey.values().size) {
                sendMetrics(metrics)
                // Clearing the slot makes the next value, even with the same timestamp, start a
                // new set.
                this.metrics = null
            }
        }
    }
}
