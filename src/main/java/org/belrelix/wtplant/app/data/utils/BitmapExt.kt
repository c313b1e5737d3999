/*
 * Bitmap helpers for cropping, transforming and encoding. scaleCenteredInSize center-crops to a
 * square and then scales to the requested size. applyMatrixIfNotIdentity applies transform only
 * when the matrix changes something, and then recycles the receiver. compressToBytesArray encodes
 * to bytes and logs how long encoding took. For WEBP it prefers NativeUtils.encodeWebp and falls
 * back to the Android SDK encoder.
 */
package org.belrelix.wtplant.app.data.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import kotlin.math.min
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import org.belrelix.wtplant.app.utils.NativeUtils
import org.belrelix.wtplant.app.view.util.singleLine
import timber.log.Timber

private const val COMPRESS_TAG = "Bitmap.compress"

/**
 * Only the initial capacity of the byte stream; larger output makes the stream grow.
 */
private const val DEFAULT_OUTPUT_STREAM_SIZE = 151200

private const val USE_BUILTIN_WEBP_ENCODER = true

fun Bitmap.scaleCenteredInSize(width: Int, height: Int): Bitmap {
    // Crop bitmap
    val cropSize = min(getWidth(), getHeight())
    // For a 400x300 bitmap, cropSize is 300, so the square starts at x=50, y=0; odd differences
    // round down, leaving the extra pixel on the right or bottom.
    val squareBitmap = Bitmap.createBitmap(
        this,
        (getWidth() - cropSize) / 2,
        (getHeight() - cropSize) / 2,
        cropSize,
        cropSize
    )

    // Scale bitmap
    val scaledBitmap = Bitmap.createScaledBitmap(
        squareBitmap,
        width,
        height,
        true // use bilinear filtering
    )

    // Release cropped bitmap (createBitmap gives the receiver itself for a square, and
    // createScaledBitmap its source when the size already matches)
    if (squareBitmap !== this && squareBitmap !== scaledBitmap) squareBitmap.recycle()

    return scaledBitmap
}

fun Bitmap.applyMatrixIfNotIdentity(matrix: Matrix): Bitmap =
    if (matrix.isIdentity) {
        this
    } else {
        // The receiver is recycled once the transformed copy exists, so callers must use only the
        // returned bitmap afterwards.
        transform(matrix).also { recycle() }
    }

fun Bitmap.compressToBytesArray(
    compressionParams: CompressionParams,
    quality: Int,
): ByteArray {
    val startTime = System.currentTimeMillis()

    val byteArray = if (USE_BUILTIN_WEBP_ENCODER && compressionParams == CompressionParams.WEBP) {
        try {
            NativeUtils.encodeWebp(this, quality)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException falls back to the SDK encoder; any other exception from
            // the native encoder propagates.
            compressToBytesArrayWithAndroidSdk(this, compressionParams.compressFormat, quality)
        }
    } else {
        compressToBytesArrayWithAndroidSdk(this, compressionParams.compressFormat, quality)
    }

    val encodingTime = System.currentTimeMillis() - startTime
    // Timber.tag applies to the next log call only, so it has to come directly before Timber.v.
    Timber.tag(COMPRESS_TAG)
    Timber.v(
        """
        compress
        compressionParams=$compressionParams
        quality=$quality
        encodingTime=$encodingTime
    """.singleLine()
    )

    return byteArray
}

private fun compressToBytesArrayWithAndroidSdk(
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat,
    quality: Int,
) = ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use { byteArrayOutputStream ->
    bitmap.compress(compressFormat, quality, byteArrayOutputStream)
    byteArrayOutputStream.toByteArray()
}

/**
 * Makes a filtered copy of the whole bitmap with the matrix applied; output dimensions follow the
 * matrix, so a 90-degree rotation swaps width and height.
 */
fun Bitmap.transform(matrix: Matrix): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
