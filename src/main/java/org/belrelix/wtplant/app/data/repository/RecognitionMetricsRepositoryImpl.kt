/*
 * Gathers timing and quality metrics for one recognition at a time, keyed by its tracking
 * timestamp, and uploads them once every metric key has a value. Callers feed values through
 * addMetric or addCurrentTimeMetric. Both write into a single mutex-guarded slot, and that slot is
 * replaced whenever a different tracking timestamp arrives. When the set is complete, sendMetrics
 * builds the request on the IO dispatcher of the injected scope, logs the stage durations and
 * hands the request to the remote manager.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.repository.IRecognitionMetricsRepository
import org.belrelix.wtplant.app.view.util.singleLine
import timber.log.Timber

class RecognitionMetricsRepositoryImpl(
    private val scope: CoroutineScope,
    private val recognitionRemoteManager: IRecognitionRemoteManager,
    private val dateLocalDataSource: IDateLocalDataSource,
): IRecognitionMetricsRepository {

    /**
     * Holds the set being assembled; it is null before the first value and after each completed
     * send.
     */
    private var metrics: Metrics? = null
    private val mutex = Mutex()

    /**
     * Called only once every key is present, so each cast finds an entry; the work runs
     * asynchronously in the injected scope, not in the caller.
     */
    private fun sendMetrics(metrics: Metrics) {
        scope.launch(Dispatchers.IO) {
            val metricsRequest = with(metrics) {
                MetricsRequest(
                    quality = values[MetricKey.QUALITY] as Int,
                    src = values[MetricKey.SOURCE] as MetricsRequest.Source,
                    cloudFlare = values[MetricKey.CLOUDFLARE] as Boolean,
                    tStart = values[MetricKey.START_TIME] as Long,
                    tReadyForUpload = values[MetricKey.READY_FOR_UPLOAD_TIME] as Long,
                    tStartResult = values[MetricKey.START_RESULT_TIME] as Long,
                    tGotResult = values[MetricKey.GOT_RESULT_TIME] as Long,
                    tWikiImage = values[MetricKey.WIKI_IMAGE_TIME] as Long,
                    tResultIsDisplayed = values[MetricKey.RESULT_IS_DISPLAYED_TIME] as Long,
                )
            }
            val logger = Timber.Forest
            logger.tag(METRICS_TAG)
            // Durations are differences of timestamps: for example, tStart 1000 and
            // tReadyForUpload 1350 log readyForUploadTime=350.
            logger.v(
                """
                sendMetrics
                src=${metricsRequest.src}
                quality=${metricsRequest.quality}
                readyForUploadTime=${metricsRequest.tReadyForUpload - metricsRequest.tStart}
                gotResultTime=${metricsRequest.tGotResult - metricsRequest.tReadyForUpload}
                wikiImageTime=${metricsRequest.tWikiImage - metricsRequest.tGotResult}
                totalTime=${metricsRequest.tResultIsDisplayed - metricsRequest.tStart}
                """.singleLine()
            )
            recognitionRemoteManager.sendMetrics(
                trackingTs = metrics.trackingTs.milliseconds,
                request = metricsRequest,
            )
        }
    }

    override suspend fun addCurrentTimeMetric(trackingTs: TrackingTs, metricKey: MetricKey) {
        addMetric(trackingTs, metricKey, dateLocalDataSource.getTimeUtcMs())
    }

    /**
     * The mutex makes the replace, insert and completeness check act on one consistent Metrics
     * when calls overlap.
     */
    override suspend fun addMetric(trackingTs: TrackingTs, metricKey: MetricKey, value: Any) = mutex.withLock {
        require(metricKey.acceptsValue(value))
        // A value for a new tracking timestamp discards any partial metrics from the previous one.
        if (metrics == null || metrics?.trackingTs != trackingTs) {
            metrics = Metrics(trackingTs)
        }
        val metrics = this.metrics!!
        // Setting a key again overwrites it, so the size check below counts distinct keys.
        metrics.values[metricKey] = value

        if (metrics.values.size == MetricKey.entries.size) {
            sendMetrics(metrics)
            // Cleared after the send is launched; the launched coroutine keeps its own reference,
            // and the next call starts a new set.
            this.metrics = null
        }
    }

    class Metrics(
        val trackingTs: TrackingTs,
    ) {
        val values: MutableMap<MetricKey, Any> = mutableMapOf()
    }

    companion object {
        private const val METRICS_TAG = "Metrics"
    }
}
