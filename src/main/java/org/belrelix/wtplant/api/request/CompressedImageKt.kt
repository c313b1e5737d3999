/*
 * Turns a CompressedImage into a multipart form-data part, named by the caller, with the image
 * name as filename.
 */
@file:JvmName("CompressedImageKt")

package org.belrelix.wtplant.api.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

fun CompressedImage.toMultibodyPart(formDataName: String): MultipartBody.Part {
    // data and mediaType must be non-null, or the !! operators throw NullPointerException.
    return MultipartBody.Part.createFormData(
        name = formDataName,
        filename = name,
        body = data!!.toRequestBody(mediaType!!.toMediaType())
    )
}
