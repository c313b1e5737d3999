/*
 * Gathers timing and quality values for one recognition run, keyed by tracking id, and uploads
 * them as a single request once every metric key has a value. addMetric is the only entry point:
 * it holds the mutex while it picks or replaces the in-progress Metrics, stores the value and
 * checks whether the set is complete. A complete set is handed to sendMetrics, which builds and
 * logs the request and sends it on a background IO coroutine. Only one run is held at a time, so
 * values for a new tracking id drop any earlier unfinished run.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.request.MetricsRequest
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.singleLine
import java.util.LinkedHashMap

class RecognitionMetrics(
    private val remoteManager: RemoteManager
) {
    /**
     * The run being filled, or null when none is in progress or the last one was just sent.
     */
    private var metrics: Metrics? = null
    private val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    private fun sendMetrics(metrics: Metrics) {
        // The upload is not tied to any caller scope, so it keeps going after addMetric returns.
        GlobalScope.launch(Dispatchers.IO) {
            val request = MetricsRequest(
                metrics.values[MetricKey.SOURCE] as MetricsRequest.Source,
                metrics.values[MetricKey.QUALITY] as Int,
                metrics.values[MetricKey.START_TIME] as Long,
                metrics.values[MetricKey.READY_FOR_UPLOAD_TIME] as Long,
                metrics.values[MetricKey.START_RESULT_TIME] as Long,
                metrics.values[MetricKey.GOT_RESULT_TIME] as Long,
                metrics.values[MetricKey.WIKI_IMAGE_TIME] as Long,
                metrics.values[MetricKey.RESULT_IS_DISPLAYED_TIME] as Long,
            )
            // Logs durations between stages rather than raw timestamps, e.g. tStart 1000 and
            // tReadyForUpload 1400 print readyForUploadTime=400.
            Log.v(
                METRICS_TAG,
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
            remoteManager.sendMetrics(metrics.trackingId, request)
        }
    }

    suspend fun addMetric(
        trackingId: String,
        metricKey: MetricKey,
        value: Any
    ) {
        mutex.withLock {
            // Throws IllegalArgumentException when the key rejects the value's type, before any
            // state changes.
            require(metricKey.acceptsValue(value))
            val prevMetrics = metrics
            // A different tracking id starts a fresh Metrics, discarding values gathered for the
            // previous id.
            val currentMetrics = if (prevMetrics?.trackingId == trackingId) {
                prevMetrics
            } else {
                Metrics(trackingId).also {
                    metrics = it
                }
            }
            // Setting a key again overwrites it and leaves the size unchanged, so repeats never
            // trigger an early send.
            currentMetrics.values[metricKey] = value
            // Send once every metric key has a value
            if (currentMetrics.values.size == MetricKey.values().size) {
                sendMetrics(currentMetrics)
                // Clearing the field means the sent object is never mutated again and a later
                // value for the same id starts a new run.
                metrics = null
            }
        }
    }

    class Metrics(
        val trackingId: String
    ) {
        val values = LinkedHashMap<MetricKey, Any>()
    }

    companion object {
        private const val METRICS_TAG = "RecognitionMetrics"
    }
}
