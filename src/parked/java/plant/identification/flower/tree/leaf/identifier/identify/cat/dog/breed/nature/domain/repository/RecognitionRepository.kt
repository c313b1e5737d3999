/*
 * Declares the recognition flow, keyed by a tracking id: warming up, fetching config, uploading a
 * preview, recognizing an image with its sharpness, and cancelling. Sessions and results for that
 * id can be observed or fetched. Timing and other metrics are recorded under MetricKey values.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import androidx.lifecycle.LiveData
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.RecognitionResult
import org.belrelix.wtplant.database.model.RecognitionSession
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.RecognitionResultStatus
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.MetricKey

interface RecognitionRepository {
    fun warmUp(trackingId: String)
    suspend fun fetchConfig(trackingId: String)

    fun loadRecognitionSession(trackingId: String): LiveData<RecognitionSession?>

    /**
     * This call suspends yet returns LiveData, while getRecognitionResultDataByTrackingId returns
     * the DataResult directly.
     */
    suspend fun getRecognitionResultByTrackingId(trackingId: String): LiveData<DataResult<List<RecognitionResult>>>
    suspend fun addCurrentTimeMetric(trackingId: String, metricKey: MetricKey)
    /**
     * The value is typed Any, while addCurrentTimeMetric records under a key with no value
     * argument.
     */
    suspend fun addMetric(trackingId: String, metricKey: MetricKey, value: Any)
    suspend fun getRecognitionResultDataByTrackingId(trackingId: String): DataResult<List<RecognitionResult>>
    suspend fun recognize(
        trackingId: String,
        imageId: Long,
        sharpness: Float,
    ): DataResult<RecognitionResultStatus>


    fun cancelRecognition(trackingId: String)
    fun uploadPreviewPhoto(trackingId: String, imageId: Long)
    fun runSpeedTest()

    /**
     * Accepts a null id and reports the outcome through a DataResult.
     */
    suspend fun getRecognitionResultById(id: Long?): DataResult<RecognitionResult>
}
