/*
 * Uploads one image fragment through makeRequest, using the service chosen by useCloudflare.
 */
package org.belrelix.wtplant.api

import okhttp3.MultipartBody

internal class UploadImageForRecognitionResult(
    private val manager: RemoteManager,
    private val isTest: Boolean,
    private val fragmentIndex: Int,
    private val useCloudflare: Boolean,
    private val trackingTs: Long,
    private val part: MultipartBody.Part,
) {

    suspend operator fun invoke() = manager.makeRequest {
        // With isTest set, fragment index 1 always throws here, before any upload.
        if (isTest && fragmentIndex == 1) throw Exception("SOME ERROR $fragmentIndex")

        val service = manager.getRecognitionService(useCloudflare)
        service.uploadImageFragment(trackingTs, fragmentIndex, part)
    }
}
