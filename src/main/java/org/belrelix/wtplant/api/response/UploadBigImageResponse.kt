/*
 * Response body holding one nullable image string for a large-image upload.
 */
package org.belrelix.wtplant.api.response

data class UploadBigImageResponse(
    val image: String?
)
