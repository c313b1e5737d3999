/*
 * Holds raw image bytes with a file name and media type, and turns them into a multipart form-data
 * part for upload.
 */
package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@Serializable
class CompressedImageRequest(
    val data: ByteArray,
    val name: String,
    val mediaType: String,
)

/**
 * toMediaType throws on a malformed type string; formDataName becomes the form field name and name
 * the filename.
 */
internal fun CompressedImageRequest.toMultipartBody(formDataName: String): MultipartBody.Part {
    val requestBody = data.toRequestBody(mediaType.toMediaType())
    return MultipartBody.Part.createFormData(formDataName, name, requestBody)
}
