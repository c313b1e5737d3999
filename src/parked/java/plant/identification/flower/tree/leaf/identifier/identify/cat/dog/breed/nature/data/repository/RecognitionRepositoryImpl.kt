/*
 * Runs the plant-recognition flow around a stored image: it crops the image and scores its
 * sharpness, compresses and uploads it, keeps the session's status in the local database, then
 * fetches results, stores them and uploads a larger copy. Two volatile fields carry state between
 * calls: the recognition config, which fetchConfig replaces, and the speed-test timings, which
 * runSpeedTest sets once and fetchConfig sends. The expected order is runSpeedTest, then
 * fetchConfig, then uploadPreviewPhoto, then recognize. uploadPreviewPhoto creates the session row
 * that later status updates look up by tracking id. Most controller-pinged methods launch in
 * GlobalScope on the IO dispatcher and return at once, so callers get no completion signal.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.RecognitionResult
import org.belrelix.wtplant.database.model.RecognitionSession

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.FirebaseRemoteConfigManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toRecognitionResult
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.RecognitionResultStatus
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.NativeUtils
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.CompressionParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Files
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.compress
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.crop
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.cropAndCompress
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.toCompressionParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SizeParams

/**
 * Implements RecognitionRepository using the Room-style database, the remote API client, a metrics
 * sink and an asset reader for the speed-test image.
 */
class RecognitionRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val recognitionMetrics: RecognitionMetrics,
    private val assetsHelper: AssetsHelper
) : RecognitionRepository {

    companion object {
        private const val SAVE_CROPPED_IMAGE_IN_DEBUG = true
    }

    /**
     * This is the config used until fetchConfig succeeds, and its constructor arguments are
     * positional. It is volatile because a coroutine on another thread replaces it. Each reader
     * copies it to a local once, so a single operation never mixes fields from two configs.
     */
    @Volatile
    private var recognitionConfigResponse: RecognitionConfigResponse =
        RecognitionConfigResponse(
            4,
            50,
            RecognitionConfigResponse.CompressionFormat.WEBP,
            false,
            true,
        )

    /**
     * Stays null until runSpeedTest completes. While it is null, fetchConfig sends null net and
     * cpu values.
     */
    @Volatile
    private var speedTestResults: SpeedTestResults? = null

    private fun saveCroppedImageForDebug(compressedImage: CompressedImage) {
    }

    /**
     * Clears the stored session and inserts a fresh NOT_PROCESSED one inside one transaction, so
     * the clear and the insert commit together. Later updates find this row by trackingId.
     */
    private fun startNewRecognitionSession(trackingId: String) {
        database.runInTransaction {
            database.recognitionDao().clearRecognitionSession()

            val recognitionSession = RecognitionSession(
                trackingId = trackingId,
                status = RecognitionSession.Status.NOT_PROCESSED
            )
            database.recognitionDao().insertRecognitionSession(recognitionSession)
        }
    }

    /**
     * Writes the sharpness score and picks the status from isSharpEnough: true gives
     * SHARPNESS_CALCULATED, false gives ERROR_IMAGE_IS_BLURRED.
     */
    private fun updateSessionSharpnessValue(
        trackingId: String,
        sharpness: Float,
        isSharpEnough: Boolean
    ) {
        database.runInTransaction {
            // If no session exists for trackingId, the let block is skipped and nothing is
            // written. Reading and updating inside the transaction keeps other writes from landing
            // in between.
            database.recognitionDao().getRecognitionSession(trackingId)?.let { recognitionSession ->
                val statusAfterSharpnessCalculation = when {
                    isSharpEnough -> RecognitionSession.Status.SHARPNESS_CALCULATED
                    else -> RecognitionSession.Status.ERROR_IMAGE_IS_BLURRED
                }

                val updatedSession = recognitionSession.copy(
                    status = statusAfterSharpnessCalculation,
                    sharpness = sharpness
                )
                database.recognitionDao().updateRecognitionSession(updatedSession)
            }
        }
    }

    /**
     * Does a read-copy-update of only the status field. If the tracking id has no session row, the
     * call does nothing.
     */
    private fun updateSessionStatus(trackingId: String, status: RecognitionSession.Status) {
        database.runInTransaction {
            database.recognitionDao().getRecognitionSession(trackingId)?.let { recognitionSession ->
                val updatedSession = recognitionSession.copy(
                    status = status
                )
                database.recognitionDao().updateRecognitionSession(updatedSession)
            }
        }
    }

    /**
     * Runs in the background and is never awaited. It re-crops the stored image at BIG size as
     * JPEG quality 80. Only a Success stores the server image id, and any other result is silently
     * dropped.
     */
    private fun uploadBigImage(trackingId: String, imageId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbImage = database.imageDao().getById(imageId)
            val bigCompressedImage =
                dbImage.cropAndCompress(
                    size = SizeParams.BIG,
                    compressionParams = CompressionParams.JPEG,
                    compressionQuality = 80
                )

            when (val result = remoteManager.uploadBigImage(trackingId, bigCompressedImage)) {
                is DataResult.Success -> {
                    database.recognitionDao()
                        .updateServerImageId(trackingId, result.data.image)
                }
                else -> Unit
            }
        }
    }

    /****************************************************************************************/
    /*                             Controller pinged methods                                */
    /****************************************************************************************/

    override fun cancelRecognition(trackingId: String) {
        // This is fire-and-forget: the result of the remote cancel is ignored.
        GlobalScope.launch(Dispatchers.IO) {
            remoteManager.cancelRecognition(trackingId)
        }
    }

    /**
     * This is the preview pipeline. It starts a session, checks sharpness, uploads either a
     * bad-image report or the recognition image, and records the resulting status.
     */
    override fun uploadPreviewPhoto(trackingId: String, imageId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            startNewRecognitionSession(trackingId)

            val dbImage = database.imageDao().getById(imageId)

            // The config is read once here, so a fetchConfig that finishes mid-upload does not
            // change quality, format or fragments for this run.
            val recognitionConfig = recognitionConfigResponse

            addMetric(trackingId, MetricKey.QUALITY, recognitionConfig.quality)
            val compressionParams = recognitionConfig.format.toCompressionParams()

            val croppedImage = dbImage.crop(SizeParams.PREVIEW)
            val sharpness = NativeUtils.getSharpnessLevel(croppedImage)
            val minSharpness = recognitionConfig.minSharpness
            // A null minSharpness turns the check off. Otherwise the score must reach the
            // threshold: with a threshold of 10.0, a score of 7.5 is blurred and a score of 12.0
            // passes.
            val isSharpEnough = minSharpness == null || sharpness >= minSharpness

            updateSessionSharpnessValue(
                trackingId = trackingId,
                sharpness = sharpness,
                isSharpEnough = isSharpEnough
            )

            // In the blurred path, the image always uses JPEG regardless of the configured format
            // and is sent through uploadBadImage. The return leaves the session at
            // ERROR_IMAGE_IS_BLURRED.
            if (!isSharpEnough) {
                val compressedImage =
                    croppedImage.compress(
                        imageName = dbImage.name,
                        compressionParams = CompressionParams.JPEG,
                        compressionQuality = recognitionConfig.quality
                    )
                // The bitmap is recycled right after compression, so croppedImage must not be
                // touched after this line.
                croppedImage.recycle()
                saveCroppedImageForDebug(compressedImage)
                // upload bad photo
                remoteManager.uploadBadImage(
                    sharpness = sharpness,
                    compressedImage = compressedImage
                )

                return@launch
            }

            val compressedImage =
                croppedImage.compress(
                    imageName = dbImage.name,
                    compressionParams = compressionParams,
                    compressionQuality = recognitionConfig.quality
                )
            croppedImage.recycle()
            saveCroppedImageForDebug(compressedImage)

            addCurrentTimeMetric(trackingId, MetricKey.READY_FOR_UPLOAD_TIME)

            // The session status becomes UPLOADED_SUCCESSFULLY only on Success; any other result
            // maps to ERROR_UPLOAD_FAILED.
            val result = remoteManager.uploadImageForRecognition(
                cloudflare = recognitionConfig.cloudflare,
                requestId = trackingId,
                compressedImage = compressedImage,
                fragments = recognitionConfig.fragments,
            )

            val status = when (result) {
                is DataResult.Success -> RecognitionSession.Status.UPLOADED_SUCCESSFULLY
                else -> RecognitionSession.Status.ERROR_UPLOAD_FAILED
            }

            updateSessionStatus(trackingId = trackingId, status = status)
        }
    }

    /**
     * The config is captured before either launch, so the warm-up request uses one consistent
     * snapshot.
     */
    override fun warmUp(trackingId: String) {
        // Warmups are fire and forget kind of requests
        val config = recognitionConfigResponse
        GlobalScope.launch(Dispatchers.IO) {
            // This sends one more fragment than the config specifies, and the result is ignored.
            remoteManager.warmUpRecognition(
                cloudflare = config.cloudflare,
                fragments = config.fragments + 1,
                uploadBytes = config.uploadBytes,
            )
        }

        // Warm up image at CDN
        GlobalScope.launch(Dispatchers.IO) {
            // Runs independently of the recognition warm-up, with no ordering between the two.
            remoteManager.warmUpCdn()
        }
    }

    /**
     * Measures network and CPU timings once per repository instance. A later call does nothing
     * while speedTestResults is set.
     */
    override fun runSpeedTest() {
        GlobalScope.launch(Dispatchers.IO) {
            if (speedTestResults == null) {
                val timeBeforeNet = System.currentTimeMillis()
                val testResult = remoteManager.runTestRequest()
                // A failed test request records 0 ms for the network time rather than an elapsed
                // time.
                val timeAfterNet = if (testResult is DataResult.Success) {
                    System.currentTimeMillis() - timeBeforeNet
                } else {
                    0L
                }

                val testImageBitmap =
                    assetsHelper.getTestImageInputStream().use { BitmapFactory.decodeStream(it) }

                val tempTestImageFile =
                    Files.newExternalGalleryFile(
                        imageFileType = Files.ImageFileType.TEMP,
                        mimeType = "image/webp"
                    )

                // The clock starts after the file stream opens, so only the WEBP encode at quality
                // 40 is timed. The stream is closed and the temp file deleted before the duration
                // is returned.
                val timeAfterCpu = FileOutputStream(tempTestImageFile).let {
                    val timeBeforeCpu = System.currentTimeMillis()
                    testImageBitmap.compress(Bitmap.CompressFormat.WEBP, 40, it)
                    val cpuTime = System.currentTimeMillis() - timeBeforeCpu
                    it.close()
                    tempTestImageFile.delete()
                    cpuTime
                }

                // Millisecond longs are narrowed to Int for the config request.
                speedTestResults = SpeedTestResults(
                    net = timeAfterNet.toInt(),
                    cpu = timeAfterCpu.toInt()
                )
            }
        }
    }

    /**
     * On success, each wiki entry is converted with the response's image metrics and inserted in
     * one batch. A null wiki list inserts nothing, and the success value becomes Unit.
     */
    suspend fun fetchRecognitionResult(trackingId: String, sharpness: Float): DataResult<Unit> {
        val recognitionConfig = recognitionConfigResponse
        return remoteManager.getRecognitionResult(
            cloudflare = recognitionConfig.cloudflare,
            trackingId = trackingId,
            fragments = recognitionConfig.fragments, sharpness = sharpness
        ).map {
            val metrics = it.image
            it.wiki?.map { wikiRecognitionResult ->
                wikiRecognitionResult.toRecognitionResult(trackingId, metrics)
            }?.let { recognitionResultList ->
                database.recognitionDao().insertRecognitionResults(recognitionResultList)
            }
        }
    }

    /****************************************************************************************/
    /*                            Controller requested methods                              */
    /****************************************************************************************/

    override suspend fun recognize(
        trackingId: String,
        imageId: Long,
        sharpness: Float
    ): DataResult<RecognitionResultStatus> {
        // The first stored result for this tracking id is checked for a serverImageId. That id is
        // written only by uploadBigImage after a successful fetch, so a repeat call can skip the
        // network.
        val tempResult = database.recognitionDao().getRecognitionResultByTrackingId(trackingId).firstOrNull()?.serverImageId
        if (tempResult != null) {
            return DataResult.Success(RecognitionResultStatus.ALREADY_IN_CACHE)
        }

        // The older results are cleared before the fetch, so they are gone even if the fetch below
        // fails.
        addCurrentTimeMetric(trackingId, MetricKey.START_RESULT_TIME)
        // Else, remove results corresponding to older image
        database.recognitionDao().clearRecognitionResults()


        val result = fetchRecognitionResult(trackingId, sharpness)
        // The big image upload starts only after a successful fetch and is not awaited, so
        // recognize returns before it finishes.
        if (result is DataResult.Success) {
            addCurrentTimeMetric(trackingId, MetricKey.GOT_RESULT_TIME)
            uploadBigImage(trackingId, imageId)
        }

        // The Unit success value is replaced by RECEIVED_FROM_BACKEND.
        return result.map {
            RecognitionResultStatus.RECEIVED_FROM_BACKEND
        }
    }

    /**
     * Returns the DAO's observable session, which reflects the status updates written by
     * uploadPreviewPhoto.
     */
    override fun loadRecognitionSession(trackingId: String): LiveData<RecognitionSession> {
        return database.recognitionDao().loadRecognitionSession(trackingId)
    }

    /**
     * The speed-test fields are read once into a local so net and cpu come from the same run. If
     * the request fails, the current config is kept.
     */
    override suspend fun fetchConfig(trackingId: String) {
        val speedTestResults = this.speedTestResults
        val result = remoteManager.getRecognitionConfig(
            requestId = trackingId,
            tyl = speedTestResults?.net,
            cpu = speedTestResults?.cpu,
            experimentId = FirebaseRemoteConfigManager.recognitionConfigMarker,
        )
        if (result is DataResult.Success) {
            recognitionConfigResponse = result.data
        }
    }

    /**
     * Every emitted list is wrapped in Success, so this LiveData never carries an Error.
     */
    override suspend fun getRecognitionResultByTrackingId(trackingId: String): LiveData<DataResult<List<RecognitionResult>>> {
        return database.recognitionDao().loadRecognitionResultByTrackingId(trackingId).map {
            DataResult.Success(it)
        }
    }

    /**
     * This always returns Success, even when the DAO gives back null.
     */
    override suspend fun getRecognitionResultDataByTrackingId(trackingId: String): DataResult<List<RecognitionResult>?> {
        return DataResult.Success(database.recognitionDao().loadRecognitionResultDataByTrackingId(trackingId))
    }

    /**
     * Both a null id and a missing row produce an Error, each with its own message.
     */
    override suspend fun getRecognitionResultById(id: Long?): DataResult<RecognitionResult> {
        if (id == null) {
            return DataResult.Error(Throwable("recognition result db is null"))
        } else {
            val recognitionResult = database.recognitionDao().getRecognitionResultById(id)
            if (recognitionResult != null) {
                return DataResult.Success(recognitionResult)
            }
            return DataResult.Error(Throwable("Error getting recognition result by id"))
        }
    }

    /**
     * Records the wall-clock time in milliseconds. Stage times such as upload-ready or
     * result-received can then be compared within one trackingId.
     */
    override suspend fun addCurrentTimeMetric(trackingId: String, metricKey: MetricKey) {
        recognitionMetrics.addMetric(
            trackingId = trackingId,
            metricKey = metricKey,
            value = System.currentTimeMillis()
        )
    }

    /**
     * Forwards an arbitrary value to the metrics sink without checking its type.
     */
    override suspend fun addMetric(trackingId: String, metricKey: MetricKey, value: Any) {
        recognitionMetrics.addMetric(
            trackingId = trackingId,
            metricKey = metricKey,
            value = value
        )
    }

    /****************************************************************************************/
    /*                                   Helper models                                      */
    /****************************************************************************************/

    data class SpeedTestResults(
        val net: Int,
        val cpu: Int
    )
}
