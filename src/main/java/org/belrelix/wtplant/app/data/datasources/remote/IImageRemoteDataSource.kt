/*
 * Contract for a recognition's image network traffic: warming up the CDN and recognition
 * endpoints, uploading the full image or its fragments, timing a test request and downloading
 * images by URL.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.CompressedImage

interface IImageRemoteDataSource {
    suspend fun warmUpCdn()

    suspend fun warmUpRecognition(
        useCloudflare: Boolean,
        connectionsCount: Int,
        uploadBytes: Boolean,
    )

    suspend fun uploadBigImage(
        trackingTs: TrackingTs,
        compressedImage: CompressedImage,
    ): Result<Unit>

    /**
     * Results are keyed by fragment index, so callers can see which parts failed.
     */
    suspend fun uploadImageFragmentsForRecognition(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        compressedImage: CompressedImage,
        fragments: Int,
        isTest: Boolean = false,
    ): Map<Int, Result<Unit>>

    suspend fun getTimeMsUploadTestImage(): Long

    suspend fun getImage(url: String): Result<ByteArray>
}
