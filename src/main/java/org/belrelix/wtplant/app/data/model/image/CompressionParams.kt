/*
 * Pairs each Bitmap compression format with its media type string; WEBP uses the lossy encoder.
 */
package org.belrelix.wtplant.app.data.model.image

import android.graphics.Bitmap

enum class CompressionParams(
    val compressFormat: Bitmap.CompressFormat,
    val mediaType: String,
) {
    WEBP(Bitmap.CompressFormat.WEBP_LOSSY, "image/webp"),
    JPEG(Bitmap.CompressFormat.JPEG, "image/jpeg"),
    PNG(Bitmap.CompressFormat.PNG, "image/png")
}
