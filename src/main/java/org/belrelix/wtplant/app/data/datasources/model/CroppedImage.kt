/*
 * Pairs a named cropped bitmap with sharpness and brightness scores, and lets callers release its
 * pixels.
 */
package org.belrelix.wtplant.app.data.datasources.model

import android.graphics.Bitmap

data class CroppedImage(
    val name: String,
    val croppedBitmap: Bitmap,
    val sharpness: Double,
    val brightness: Double
) {
    fun recycleCroppedBitmap() {
        // The check lets repeated calls pass; afterwards the bitmap must not be drawn.
        if (!croppedBitmap.isRecycled) {
            croppedBitmap.recycle()
        }
    }
}
