/*
 * Passes recognition image traffic to the recognition remote manager, turning domain images into
 * request objects and wrapping its responses with asResult. Fragment uploads cut the image bytes
 * into slices and send them concurrently, each with a fixed timeout. Direct URL downloads bypass
 * the manager and run on the IO dispatcher.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import java.net.URL
import kotlin.math.ceil
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.CompressedImage

/**
 * Copies the bytes, name and media type by position, so the argument order must match the request
 * constructor.
 */
internal fun CompressedImage.toRequest(): CompressedImageRequest {
    return CompressedImageRequest(data, name, mediaType)
}

/**
 * Image traffic of a recognition: warm-ups, the fragment uploads the recognition reads, the
 * full-size upload kept with the history, and plain image downloads.
 */
class ImageRemoteDataSource(
    private val recognitionRemoteManager: IRecognitionRemoteManager,
    private val dispatchersProvider: IDispatchersProvider,
) : IImageRemoteDataSource {

    override suspend fun warmUpCdn() {
        recognitionRemoteManager.warmUpCdn()
    }

    override suspend fun warmUpRecognition(useCloudflare: Boolean, connectionsCount: Int, uploadBytes: Boolean) {
        recognitionRemoteManager.warmUpRecognition(useCloudflare, connectionsCount, uploadBytes)
    }

    /**
     * The tracking timestamp goes to the server as plain milliseconds.
     */
    override suspend fun uploadBigImage(trackingTs: TrackingTs, compressedImage: CompressedImage): Result<Unit> =
        recognitionRemoteManager.uploadBigImage(trackingTs.milliseconds, compressedImage.toRequest()).asResult()

    /**
     * The image bytes are cut into [fragments] consecutive parts of (nearly) equal size, uploaded
     * in parallel; the result holds one entry per fragment index.
     */
    override suspend fun uploadImageFragmentsForRecognition(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        compressedImage: CompressedImage,
        fragments: Int,
        isTest: Boolean,
    ): Map<Int, Result<Unit>> = coroutineScope {
        val data = compressedImage.data
        // A fragment count below 1 becomes 1, and a count above the number of bytes is capped at
        // that number; an empty image still yields one empty fragment.
        val count = fragments.coerceIn(1, maxOf(1, data.size))
        // Part size is rounded up, so the last part may be shorter: 10 bytes in 3 fragments gives
        // size 4 and the ranges 0-4, 4-8 and 8-10.
        val partSize = ceil(data.size / count.toDouble()).toInt()
        (0 until count).map { index ->
            async {
                val from = index * partSize
                // minOf clamps the final slice to the end of the array.
                val to = minOf(data.size, from + partSize)
                // Each slice is a copy, so every concurrent upload has its own bytes.
                index to recognitionRemoteManager.uploadImageForRecognition(
                    trackingTs = trackingTs.milliseconds,
                    useCloudflare = useCloudflare,
                    fragmentBytes = data.copyOfRange(from, to),
                    fragmentIndex = index,
                    imageName = compressedImage.name,
                    mediaType = compressedImage.mediaType,
                    forciblyTimeOutMs = FRAGMENT_UPLOAD_TIMEOUT_MS,
                    isTest = isTest,
                ).asResult()
            }
        }.awaitAll().toMap()
    }

    override suspend fun getTimeMsUploadTestImage(): Long =
        measureTimeMillis { recognitionRemoteManager.runTestRequest() }

    /**
     * The blocking stream read runs on the IO dispatcher. runCatching turns a malformed URL or a
     * read error into a failed Result, and use closes the stream.
     */
    override suspend fun getImage(url: String): Result<ByteArray> = withContext(dispatchersProvider.io) {
        runCatching { URL(url).openStream().use { it.readBytes() } }
    }

    private companion object {
        /** An upload not done in this time counts as failed (ForciblyTimeOutException). */
        const val FRAGMENT_UPLOAD_TIMEOUT_MS = 15_000L
    }
}
