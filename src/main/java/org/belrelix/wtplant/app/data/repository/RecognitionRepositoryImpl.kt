/*
 * Each recognition follows one sequence. initConfigAndWarmUp caches a speed test and the server
 * config in volatile fields. startNewRecognitionByImageId then opens a session for a trackingTs,
 * rejects pictures that are too small, measures, compresses and uploads the picture, and writes
 * each step as a session status. loadRecognitionSession turns those statuses into RecognizeState.
 * recognizePlant, recognizeStone and recognizeInsect fetch results with the same config's
 * cloudflare and fragments values and store them. Sharpness and brightness live only in the
 * in-memory measurements map, keyed by trackingTs.
 */
package org.belrelix.wtplant.app.data.repository

import android.graphics.Color
import android.graphics.Rect
import android.util.Size
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.exception.RecognitionConfigException
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.datasources.IRecognitionLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.image.IImageLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.ImageStatus
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.data.datasources.model.SpeedTestResults
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.datasources.remote.IImageRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.recognition.IRecognitionRemoteDataSource
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.model.CompressedImage
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import org.belrelix.wtplant.app.data.model.image.DecodeSource
import org.belrelix.wtplant.app.data.model.image.ImageCropCompressParams
import org.belrelix.wtplant.app.data.model.image.SizeParams
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import org.belrelix.wtplant.app.data.utils.IImageSizeUtils
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.ICameraInfoRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.repository.IRecognitionMetricsRepository
import org.belrelix.wtplant.app.repository.IRecognitionRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.ImageSide
import org.belrelix.wtplant.app.repository.InsectsRecognitionResult
import org.belrelix.wtplant.app.repository.PlantRecognitionResult
import org.belrelix.wtplant.app.repository.RecognizeState
import org.belrelix.wtplant.app.repository.StoneRecognitionResult
import org.belrelix.wtplant.database.model.RecognitionSession

/**
 * The recognition of one picture at a time: the server's recognition config (loaded with a speed
 * test and warm-ups), the picture measured, compressed and uploaded in fragments while its
 * session in the database tells how far it got, and the results fetched and stored.
 */
class RecognitionRepositoryImpl(
    private val scope: CoroutineScope,
    private val dispatchersProvider: IDispatchersProvider,
    private val recognitionLocalDataSource: IRecognitionLocalDataSource,
    private val recognitionRemoteDataSource: IRecognitionRemoteDataSource,
    private val imageRemoteDataSource: IImageRemoteDataSource,
    private val imageLocalDataSource: IImageLocalDataSource,
    private val imageCropUtils: IImageCropUtils,
    private val imageSizeUtils: IImageSizeUtils,
    private val langRepository: ILangRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val appInfoRepository: IAppInfoRepository,
    private val cameraInfoRepository: ICameraInfoRepository,
    private val recognitionMetricsRepository: IRecognitionMetricsRepository,
    private val locationRepository: ILocationRepository,
) : IRecognitionRepository {

    /**
     * Starts at 480 px and is replaced by the resize value of a Received Android config.
     * startNewRecognitionByImageId uses it both as the rejection threshold and as the target side
     * for compression.
     */
    private val _minimalSupportedImageSide = MutableStateFlow(ImageSide(DEFAULT_MIN_IMAGE_SIDE))
    override val minimalSupportedImageSide: StateFlow<ImageSide> = _minimalSupportedImageSide.asStateFlow()

    /**
     * Null before the first load; a failed Result is stored too, which makes checkReceivedConfig
     * false so that the next startNewRecognitionByImageId loads the config again.
     */
    @Volatile
    private var config: Result<RecognitionConfig>? = null

    /**
     * Measured by the first initConfigAndWarmUp and reused by later calls, including after
     * resetPrevRecognizeDataInitConfigAndWarmUp, which does not clear it.
     */
    @Volatile
    private var speedTestResults: SpeedTestResults? = null

    /** Sharpness and brightness of each uploaded picture; the session row keeps only its status. */
    private val measurements = ConcurrentHashMap<TrackingTs, Pair<Double, Double>>()

    /**
     * Sends the speed test, back camera info, remote config marker and app version with the config
     * request; the result is stored whether it succeeded or failed.
     */
    override suspend fun initConfigAndWarmUp(trackingTs: TrackingTs) {
        val speedTest = speedTestResults ?: SpeedTestResults(
            net = imageRemoteDataSource.getTimeMsUploadTestImage(),
            cpu = imageLocalDataSource.getTimeMsCompressTestImage(),
        ).also { speedTestResults = it }
        val result = recognitionRemoteDataSource.loadRecognitionConfig(
            trackingTs = trackingTs,
            configMarker = remoteConfigRepository.getRecognitionConfigMarker(),
            clientVersion = appInfoRepository.appVersionName,
            speedTestResults = speedTest,
            cameraTestResults = cameraInfoRepository.availableBackCamera.value,
        )
        config = result
        result.onSuccess { config ->
            (config.androidConfig as? RecognitionConfig.AndroidConfig.Received)?.let {
                _minimalSupportedImageSide.value = ImageSide(it.resize)
            }
            // Both warm-ups are launched in scope and not awaited, so this method returns once the
            // config is stored. The recognition warm-up is sized by the config: with fragments 3
            // it is passed 4, together with uploadBytes.
            scope.launch(dispatchersProvider.io) {
                imageRemoteDataSource.warmUpRecognition(config.cloudflare, config.fragments + 1, config.uploadBytes)
            }
            scope.launch(dispatchersProvider.io) { imageRemoteDataSource.warmUpCdn() }
        }
    }

    /**
     * False both before the first load and after a failed one.
     */
    override suspend fun checkReceivedConfig(): Boolean = config?.isSuccess == true

    /**
     * Drops stored results, the session and all measurements before reloading the config, so
     * nothing from an earlier picture remains; the cached speed test is kept.
     */
    override suspend fun resetPrevRecognizeDataInitConfigAndWarmUp(trackingTs: TrackingTs) {
        recognitionLocalDataSource.clearRecognitionResults()
        recognitionLocalDataSource.clearRecognitionSession()
        measurements.clear()
        initConfigAndWarmUp(trackingTs)
    }

    override suspend fun startNewRecognitionByImageId(trackingTs: TrackingTs, imageId: Long, isTest: Boolean) {
        // The session row is created first, so every early return below can record its reason as
        // that session's status.
        recognitionLocalDataSource.startNewRecognitionSession(trackingTs)
        // The config is loaded again only if it is missing or failed; a successful config is
        // reused.
        if (!checkReceivedConfig()) initConfigAndWarmUp(trackingTs)
        // A failed load writes a config error status through toConfigErrorStatus and stops; the
        // trailing return covers a config that is still null.
        val config = config?.getOrElse {
            recognitionLocalDataSource.updateSessionStatus(trackingTs, it.toConfigErrorStatus())
            return
        } ?: return
        // A missing image row is recorded as an upload failure, the same status a failed upload
        // gets.
        val image = imageLocalDataSource.getById(imageId) ?: run {
            recognitionLocalDataSource.updateSessionStatus(trackingTs, RecognitionSession.Status.ERROR_IMAGE_UPLOAD_FAILED)
            return
        }
        val cropRegion = image.cropRegion?.toRect()
        // Uses the crop region's size when there is one, else the file's full size. For example, a
        // 300x500 crop against a minimal side of 480 fails the check below, so the session gets
        // ImageStatus.SMALL and nothing is uploaded.
        val size = cropRegion?.let { Size(it.width(), it.height()) } ?: imageSizeUtils.getImageSize(image.filePath)
        // Read once here, so the same value serves as the threshold and as the compression target
        // for this run.
        val minimalSide = minimalSupportedImageSide.value.px
        if (minOf(size.width, size.height) < minimalSide) {
            recognitionLocalDataSource.updateSessionByImageStatus(trackingTs, ImageStatus.SMALL)
            return
        }
        // The config's format name must match a CompressionParams constant; otherwise valueOf
        // throws IllegalArgumentException.
        val compressionParams = CompressionParams.valueOf(config.format.name)
        // Measuring and compressing are CPU work on the default dispatcher. The measurement is
        // stored before compression starts, so it exists by the time the session reaches
        // UPLOADED_SUCCESSFULLY.
        val compressedImage = withContext(dispatchersProvider.default) {
            measurements[trackingTs] = measure(image.filePath, cropRegion)
            CompressedImage(
                name = image.name,
                data = imageCropUtils.cropAndCompress(
                    image.filePath,
                    cropRegion,
                    ImageCropCompressParams(SizeParams(minimalSide), compressionParams, config.quality)
                ),
                mediaType = compressionParams.mediaType,
            )
        }
        // CORRECT is written only after compression has finished.
        recognitionLocalDataSource.updateSessionByImageStatus(trackingTs, ImageStatus.CORRECT)
        // Metrics are kept per trackingTs: quality and cloudflare from the config, then the moment
        // the picture was ready for upload.
        recognitionMetricsRepository.addMetric(trackingTs, MetricKey.QUALITY, config.quality)
        recognitionMetricsRepository.addMetric(trackingTs, MetricKey.CLOUDFLARE, config.cloudflare)
        recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.READY_FOR_UPLOAD_TIME)

        // The upload returns a map whose values report isSuccess for each uploaded part.
        val uploads = imageRemoteDataSource.uploadImageFragmentsForRecognition(
            trackingTs, config.cloudflare, compressedImage, config.fragments, isTest
        )
        // One failed entry fails the whole session; an empty map counts as success because all is
        // true on an empty collection.
        val status = if (uploads.values.all { it.isSuccess }) {
            RecognitionSession.Status.UPLOADED_SUCCESSFULLY
        } else {
            RecognitionSession.Status.ERROR_IMAGE_UPLOAD_FAILED
        }
        recognitionLocalDataSource.updateSessionStatus(trackingTs, status)

        val androidConfig = config.androidConfig
        // A larger JPEG is uploaded in the background only after the fragment upload succeeded and
        // a Received config sets bigImage; its side is the config's capture value.
        if (status == RecognitionSession.Status.UPLOADED_SUCCESSFULLY &&
            androidConfig is RecognitionConfig.AndroidConfig.Received && androidConfig.bigImage
        ) {
            scope.launch(dispatchersProvider.io) { uploadBigImage(trackingTs, image, androidConfig.capture) }
        }
    }

    /**
     * Emits a state for every session update. A null session, before one is created or after it is
     * cleared, reads as Processing, like the two early statuses.
     */
    override fun loadRecognitionSession(trackingTs: TrackingTs): Flow<RecognizeState> =
        recognitionLocalDataSource.loadRecognitionSession(trackingTs).map { session ->
            when (session?.status) {
                null,
                RecognitionSession.Status.NOT_PROCESSED,
                RecognitionSession.Status.SHARPNESS_AND_BRIGHTNESS_CALCULATED -> RecognizeState.Processing
                RecognitionSession.Status.UPLOADED_SUCCESSFULLY -> {
                    // Without a stored measurement, for example after a reset or on a new
                    // instance, this reports 0.0 for both values.
                    val (sharpness, brightness) = measurements[trackingTs] ?: (0.0 to 0.0)
                    RecognizeState.Uploaded(sharpness, brightness)
                }
                RecognitionSession.Status.ERROR_IMAGE_IS_SMALL ->
                    RecognizeState.Error(IRecognitionInteractor.RecognitionImageIsSmallError)
                RecognitionSession.Status.ERROR_IMAGE_IS_DARK ->
                    RecognizeState.Error(IRecognitionInteractor.RecognitionImageIsDarkError)
                RecognitionSession.Status.ERROR_IMAGE_IS_LIGHT ->
                    RecognizeState.Error(IRecognitionInteractor.RecognitionImageIsLightError)
                RecognitionSession.Status.ERROR_IMAGE_IS_BLURRED ->
                    RecognizeState.Error(IRecognitionInteractor.RecognitionImageIsBlurredError)
                // Only an unsupported camera maps to the no-retry error; upload failure and the
                // other two config errors share the upload-failed error.
                RecognitionSession.Status.ERROR_CONFIG_UNSUPPORTED_CAMERA ->
                    RecognizeState.Error(IRecognitionInteractor.HttpExceptionNoRetry)
                RecognitionSession.Status.ERROR_IMAGE_UPLOAD_FAILED,
                RecognitionSession.Status.ERROR_CONFIG_NOT_LOADED,
                RecognitionSession.Status.ERROR_CONFIG_SERVER_ERROR ->
                    RecognizeState.Error(IRecognitionInteractor.RecognitionImageUploadFailedError)
            }
        }

    override suspend fun clearRecognitionSession() {
        recognitionLocalDataSource.clearRecognitionSession()
    }

    override suspend fun cancelRecognition(trackingTs: TrackingTs) {
        recognitionRemoteDataSource.cancelRecognition(trackingTs)
    }

    override suspend fun recognizePlant(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean,
        category: Category,
        checkPlantDiseases: Boolean,
        isDiagnosing: Boolean
    ): Result<PlantRecognitionResult> {
        // Without a successfully loaded config there are no cloudflare and fragments values to ask
        // with, so the call fails with the upload-failed error before any request.
        val config = receivedConfig() ?: return Result.failure(IRecognitionInteractor.RecognitionImageUploadFailedError)
        recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.START_RESULT_TIME)
        // Diagnosing requests use the diagnose AI network from remote config and all other plant
        // requests use the regular one. Only a successful result is stored; a failure passes
        // through Result.map unchanged.
        return recognitionRemoteDataSource.getRecognitionResult(
            trackingTs, config.cloudflare, config.fragments, sharpness, brightness,
            location(imageId), langRepository.getSelectedLang(), prem, category, checkPlantDiseases, isDiagnosing,
            if (isDiagnosing) remoteConfigRepository.getDiagnoseAiNetwork() else remoteConfigRepository.getAiNetwork()
        ).map { PlantRecognitionResult(store(trackingTs, it)) }
    }

    override suspend fun recognizeStone(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean
    ): Result<StoneRecognitionResult> {
        // Follows the same sequence as recognizePlant, without the category, disease and network
        // options.
        val config = receivedConfig() ?: return Result.failure(IRecognitionInteractor.RecognitionImageUploadFailedError)
        recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.START_RESULT_TIME)
        return recognitionRemoteDataSource.getRecognitionStoneResult(
            trackingTs, config.cloudflare, config.fragments, sharpness, brightness,
            location(imageId), langRepository.getSelectedLang(), prem
        ).map { StoneRecognitionResult(store(trackingTs, it)) }
    }

    override suspend fun recognizeInsect(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean
    ): Result<InsectsRecognitionResult> {
        // Follows the same sequence as recognizeStone, with the insect endpoint and result type.
        val config = receivedConfig() ?: return Result.failure(IRecognitionInteractor.RecognitionImageUploadFailedError)
        recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.START_RESULT_TIME)
        return recognitionRemoteDataSource.getRecognitionInsectResult(
            trackingTs, config.cloudflare, config.fragments, sharpness, brightness,
            location(imageId), langRepository.getSelectedLang(), prem
        ).map { InsectsRecognitionResult(store(trackingTs, it)) }
    }

    private fun receivedConfig(): RecognitionConfig? = config?.getOrNull()

    /** Found identifications are stored with the running recognition and come back with their ids. */
    private suspend fun store(trackingTs: TrackingTs, recognition: Recognition): Recognition {
        // GOT_RESULT_TIME is recorded for both outcomes; NoContent is returned unchanged without
        // touching the database.
        recognitionMetricsRepository.addCurrentTimeMetric(trackingTs, MetricKey.GOT_RESULT_TIME)
        return when (recognition) {
            is Recognition.Content -> recognitionLocalDataSource.insertRecognitionResults(recognition)
            Recognition.NoContent -> recognition
        }
    }

    /** The place the picture was taken; else where the device was last seen. */
    private suspend fun location(imageId: Long): Location =
        imageLocalDataSource.getById(imageId)?.location?.takeIf { it is Location.Available }
            ?: locationRepository.getLastKnownLocation()
            ?: Location.NotAvailable

    /**
     * Always uses JPEG at quality 80 and ignores the config's format and quality; the side comes
     * from the caller. Its coroutine is not awaited, so the session status has already been
     * written when this runs.
     */
    private suspend fun uploadBigImage(trackingTs: TrackingTs, image: ImageSourceFile, side: Int) {
        val data = imageCropUtils.cropAndCompress(
            image.filePath,
            image.cropRegion?.toRect(),
            ImageCropCompressParams(SizeParams(side), CompressionParams.JPEG, BIG_IMAGE_QUALITY)
        )
        imageRemoteDataSource.uploadBigImage(trackingTs, CompressedImage(image.name, data, CompressionParams.JPEG.mediaType))
    }

    /**
     * Sharpness: the share of pixels of a small copy of the picture that sit on an edge (their
     * Laplacian over the luma exceeds EDGE_LEVEL); brightness: the mean luma. Both from 0 to 1.
     */
    private fun measure(filePath: String, cropRegion: Rect?): Pair<Double, Double> {
        // Decodes only the crop region, if any, with a requested size of 256 by 256, so the cost
        // does not grow with the original resolution.
        val bitmap = imageCropUtils.decodeCropRegion(
            DecodeSource.Filepath(filePath), cropRegion, Size(MEASURE_SIDE, MEASURE_SIDE)
        ).bitmap
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Recycled right after its pixels are copied; everything below works on the int arrays
        // only.
        bitmap.recycle()
        // Integer luma with weights 299, 587 and 114 per thousand: pure white gives 255, and pure
        // red gives 255 * 299 / 1000 = 76.
        val luma = IntArray(pixels.size) {
            val c = pixels[it]
            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        var edges = 0
        // Border pixels are skipped because the 4-neighbour Laplacian needs a neighbour on every
        // side; a flat area gives 0. For example, a pixel of 100 with neighbours 90, 90, 100 and
        // 100 gives 400 - 380 = 20, which is above 8 and so counts as an edge.
        for (y in 1 until height - 1) for (x in 1 until width - 1) {
            val i = y * width + x
            val laplacian = 4 * luma[i] - luma[i - 1] - luma[i + 1] - luma[i - width] - luma[i + width]
            if (abs(laplacian) > EDGE_LEVEL) edges++
        }
        // Counts the inner pixels that were tested, held at no less than 1 for pictures two pixels
        // wide or less; for example, 256x200 gives 254 * 198 = 50292.
        val inner = maxOf(1, (width - 2) * (height - 2))
        // Edge share and mean luma divided by 255; average of an empty array is NaN, which becomes
        // 0.0.
        return edges.toDouble() / inner to (luma.average().takeUnless { it.isNaN() } ?: 0.0) / 255.0
    }

    private fun Throwable.toConfigErrorStatus(): RecognitionSession.Status =
        when ((this as? RemoteException)?.remoteCause ?: this) {
            RecognitionConfigException.UnsupportedCamera -> RecognitionSession.Status.ERROR_CONFIG_UNSUPPORTED_CAMERA
            RecognitionConfigException.ServerError -> RecognitionSession.Status.ERROR_CONFIG_SERVER_ERROR
            else -> RecognitionSession.Status.ERROR_CONFIG_NOT_LOADED
        }

    private companion object {
        /**
         * The minimal side in px until a Received config supplies its resize value.
         */
        const val DEFAULT_MIN_IMAGE_SIDE = 480
        /**
         * The size requested when decoding the picture for measure.
         */
        const val MEASURE_SIDE = 256
        /**
         * A pixel counts as an edge only when its absolute Laplacian is above this value.
         */
        const val EDGE_LEVEL = 8
        /**
         * JPEG quality of the background upload of the larger picture.
         */
        const val BIG_IMAGE_QUALITY = 80
    }
}
