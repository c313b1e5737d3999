/*
 * Turns stored images into square, upright, sized and encoded bitmaps. decodeCropRegion reads the
 * image's bounds and EXIF orientation, picks a square region in raw pixel coordinates and decodes
 * it with power-of-two subsampling. It returns the bitmap with the orientation matrix still
 * unapplied. Image.crop adds a scale to that matrix and applies both in one transform, and
 * cropAndCompress then encodes the result into a CompressedImage. An InputStream source is marked
 * once and reset after each metadata read, so each pass starts from the beginning.
 */
package org.belrelix.wtplant.app.view.util

import org.belrelix.wtplant.app.data.model.image.CompressionParams
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.util.Size

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import timber.log.Timber

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.math.min

import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.utils.NativeUtils
import org.belrelix.wtplant.database.model.Image

/**
 * When true, WEBP output goes through NativeUtils.encodeWebp instead of the platform
 * Bitmap.compress; other formats always use the platform encoder.
 */
private const val USE_BUILTIN_WEBP_ENCODER = true

private const val IMAGE_UTILS_TAG = "ImageUtils"
/**
 * Initial capacity of the in-memory buffer for the platform encoder; the buffer still grows for
 * larger output.
 */
private const val DEFAULT_OUTPUT_STREAM_SIZE = 151_200

/**
 * Decodes the image's square crop region, applies its EXIF orientation
 * and scales it to [SizeParams.imageSide].
 */
@MainThread
fun Image.crop(sizeParams: SizeParams): Bitmap {
    val t0 = System.currentTimeMillis()
    val decodedCropRegion = decodeCropRegion(
        DecodeSource.Filepath(this.path!!),
        this.cropRegion,
        Size(sizeParams.imageSide, sizeParams.imageSide),
    )
    var bitmap = decodedCropRegion.bitmap
    val matrix = decodedCropRegion.matrix

    val t1 = System.currentTimeMillis()

    // The decoded region is square, so one factor taken from its width fits both sides; for
    // example, imageSide 1024 and a 1500-pixel decode give 1024/1500, about 0.68. A narrower
    // bitmap keeps its size unless upscale is set.
    if (sizeParams.upscale || bitmap.width > sizeParams.imageSide) {
        val scaleFactor = sizeParams.imageSide.toFloat() / bitmap.width.toFloat()
        // postScale comes after the EXIF orientation already in the matrix, so one createBitmap
        // call both orients and resizes.
        matrix.postScale(scaleFactor, scaleFactor)
    }

    // Skipping the identity case matters because Bitmap.createBitmap may return the source
    // instance itself, which the recycle below would then destroy.
    if (!matrix.isIdentity) {
        val transformedBitmap = bitmap.transform(matrix)
        bitmap.recycle()
        bitmap = transformedBitmap
    }

    val t2 = System.currentTimeMillis()
    Timber.tag(IMAGE_UTILS_TAG).v(
        """
        crop
        sizeParams=$sizeParams
        decodingTime=${t1 - t0}
        scaleTime=${t2 - t1}
    """.singleLine()
    )
    return bitmap
}

@MainThread
fun Image.cropAndCompress(
    sizeParams: SizeParams,
    compressionParams: CompressionParams,
    quality: Int,
): CompressedImage {
    val bitmap = crop(sizeParams)
    // The !! throws when the image has no name; the intermediate bitmap is not returned, so it is
    // recycled right after encoding.
    val result = bitmap.compress(this.name!!, compressionParams, quality)
    bitmap.recycle()
    return result
}

/**
 * WebP is encoded natively, other formats go through [Bitmap.compress].
 */
@MainThread
fun Bitmap.compress(
    name: String,
    compressionParams: CompressionParams,
    quality: Int,
): CompressedImage {
    val t0 = System.currentTimeMillis()

    // The native encoder takes the bitmap and quality directly; the platform path writes into a
    // stream that use closes after its bytes are copied out.
    val data = if (USE_BUILTIN_WEBP_ENCODER && compressionParams == CompressionParams.WEBP) {
        NativeUtils.encodeWebp(this, quality)
    } else {
        ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use {
            compress(compressionParams.compressFormat, quality, it)
            it.toByteArray()
        }
    }

    val t1 = System.currentTimeMillis()
    Timber.tag(IMAGE_UTILS_TAG).v(
        """
        compress
        compressionParams=$compressionParams
        quality=$quality
        encodingTime=${t1 - t0}
    """.singleLine()
    )
    return CompressedImage(data, name, compressionParams.mediaType)
}

/**
 *
 * @throws IllegalArgumentException if [cropRegion] is not a square rectangle
 */
@WorkerThread
fun decodeCropRegion(
    decodeSource: DecodeSource,
    cropRegion: Rect?,
    minSize: Size?,
): DecodedCropRegion {
    // Rejecting non-square regions keeps the decoded bitmap square, which crop relies on when it
    // scales by width alone.
    require(cropRegion == null || cropRegion.width() == cropRegion.height()) {
        "cropRegion parameter must be either null or a square rectangle"
    }

    // The mark and the two resets bracket both metadata reads: each read consumes the stream, and
    // without reset the region decoder would start mid-stream.
    mark(decodeSource)

    val imageSize = getImageSize(decodeSource)
    reset(decodeSource)

    val orientation = getImageExifOrientation(decodeSource)
    reset(decodeSource)

    // The matrix is built for the raw image size and goes back to the caller unapplied.
    val matrix = transformationMatrixForExifOrientation(orientation, imageSize)

    // A given region goes through applyInvertedMatrix with the orientation matrix and then
    // toSquareRectWithinImageBounds against the raw size; with no region, the centred square of
    // the raw image is used.
    val adjustedCropRegion = if (cropRegion != null) {
        val invertedCropRegion = cropRegion.applyInvertedMatrix(matrix)
        invertedCropRegion.toSquareRectWithinImageBounds(imageSize)
    } else {
        imageSize.centeredSquareCropRegion()
    }

    val options = BitmapFactory.Options().apply {
        // Subsampling is sized on the crop region rather than the whole image; for example, a
        // 3000-pixel region with minSize 1024 decodes at inSampleSize 2, giving 1500 pixels.
        inSampleSize = if (minSize != null) {
            calculateInSampleSize(adjustedCropRegion.toSize(), minSize)
        } else {
            1
        }
    }
    val decoder = when (decodeSource) {
        is DecodeSource.Filepath -> BitmapRegionDecoder.newInstance(decodeSource.filepath, false)
        is DecodeSource.InputStream -> BitmapRegionDecoder.newInstance(decodeSource.inputStream, false)
    }
    // The decoder is recycled after its single decode; the input stream is not closed here and
    // stays with the caller.
    val bitmap = decoder.decodeRegion(adjustedCropRegion, options)
    decoder.recycle()

    return DecodedCropRegion(bitmap, matrix)
}

@WorkerThread
@Throws(IOException::class)
fun getImageExifOrientation(decodeSource: DecodeSource): Int {
    val exif = when (decodeSource) {
        is DecodeSource.Filepath -> androidx.exifinterface.media.ExifInterface(decodeSource.filepath)
        is DecodeSource.InputStream -> androidx.exifinterface.media.ExifInterface(decodeSource.inputStream)
    }
    // A missing tag yields 0, which equals ORIENTATION_UNDEFINED and so leads to an identity
    // matrix.
    return exif.getAttributeInt(
        /* tag = */ "Orientation",
        /* defaultValue = */ 0,
    )
}

@WorkerThread
@Throws(IOException::class)
fun getImageExifOrientation(filepath: String): Int {
    return getImageExifOrientation(DecodeSource.Filepath(filepath))
}

@WorkerThread
@Throws(IOException::class)
fun getImageExifOrientation(inputStream: InputStream): Int {
    return getImageExifOrientation(DecodeSource.InputStream(inputStream))
}

@WorkerThread
fun getImageSize(decodeSource: DecodeSource): Size {
    // Bounds-only decoding fills outWidth and outHeight without allocating pixels; on a decode
    // error both are -1, and that is what gets returned.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    when (decodeSource) {
        is DecodeSource.Filepath -> BitmapFactory.decodeFile(decodeSource.filepath, options)
        is DecodeSource.InputStream -> BitmapFactory.decodeStream(decodeSource.inputStream, null, options)
    }
    return Size(options.outWidth, options.outHeight)
}

@WorkerThread
fun getImageSize(filepath: String): Size {
    return getImageSize(DecodeSource.Filepath(filepath))
}

@WorkerThread
fun getImageSize(inputStream: InputStream): Size {
    return getImageSize(DecodeSource.InputStream(inputStream))
}

@WorkerThread
fun getImageSize(uri: Uri): Size {
    // The !! throws when no stream opens for the uri; use closes the stream after the bounds read.
    return Files.openInputStream(uri)!!.use { getImageSize(it) }
}

fun Size.centeredSquareCropRegion(): Rect {
    // Example: a 400x300 size gives side 300 and offsets 50 and 0, so Rect(50, 0, 350, 300).
    val squareSize = min(width, height)

    val left = (width - squareSize) / 2
    val top = (height - squareSize) / 2
    val right = left + squareSize
    val bottom = top + squareSize

    return Rect(left, top, right, bottom)
}

fun transformationMatrixForExifOrientation(
    orientation: Int,
    nonOrientedImageSize: Size,
): Matrix {
    // Any unlisted orientation value leaves the identity matrix. Where a translate follows the
    // rotation or flip, it moves the result back to non-negative coordinates: ROTATE_90 on a
    // 400x300 image sends (x, y) to (300 - y, x), giving a 300x400 frame.
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL,
        ExifInterface.ORIENTATION_UNDEFINED -> {
            // do nothing
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.postScale(-1f, 1f)
            matrix.postTranslate(nonOrientedImageSize.width.toFloat(), 0f)
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.postRotate(180f)
            matrix.postTranslate(
                nonOrientedImageSize.width.toFloat(),
                nonOrientedImageSize.height.toFloat(),
            )
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.postScale(1f, -1f)
            matrix.postTranslate(0f, nonOrientedImageSize.height.toFloat())
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.postRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.postRotate(90f)
            matrix.postTranslate(nonOrientedImageSize.height.toFloat(), 0f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.postRotate(-90f)
            matrix.postScale(-1f, 1f)
            matrix.postTranslate(
                nonOrientedImageSize.height.toFloat(),
                nonOrientedImageSize.width.toFloat(),
            )
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            matrix.postRotate(270f)
            matrix.postTranslate(0f, nonOrientedImageSize.width.toFloat())
        }
    }
    return matrix
}

fun calculateInSampleSize(size: Size, minSize: Size): Int {
    // Largest power of two that keeps both sides at least as big as minSize
    var inSampleSize = 1
    // Doubling stops before either side would fall below its minimum, so a source smaller than
    // minSize decodes at 1.
    while (size.width / (inSampleSize * 2) >= minSize.width && size.height / (inSampleSize * 2) >= minSize.height) {
        inSampleSize *= 2
    }
    return inSampleSize
}

private fun mark(source: DecodeSource) {
    // File paths are reopened by each reader, so only stream sources need mark and reset.
    if (source is DecodeSource.InputStream) source.inputStream.mark(MARK_READ_LIMIT)
}

@Throws(IOException::class)
private fun reset(source: DecodeSource) {
    if (source is DecodeSource.InputStream) source.inputStream.reset()
}

// How far an InputStream source may be read before it is reset after reading its bounds and EXIF data
private const val MARK_READ_LIMIT = 5 * 1024 * 1024

/**
 * Side length and quality pairs; the quality uses the 0 to 100 scale that Bitmap.compress takes.
 */
const val CONSULT_SIZE = 1024
const val CONSULT_QUALITY = 80

const val DIAGNOSING_SIZE = 1024
const val DIAGNOSING_QUALITY = 100

@MainThread
fun DecodedCropRegion.applyMatrix(): Bitmap {
    // A non-identity matrix recycles the original bitmap, so callers must use only the returned
    // bitmap afterwards.
    return if (matrix.isIdentity) {
        bitmap
    } else {
        val transformedBitmap = bitmap.transform(matrix)
        bitmap.recycle()
        transformedBitmap
    }
}

fun RecognitionConfig.CompressionFormat.toCompressionParams(): CompressionParams {
    // The when is exhaustive, so a new config format will not compile until it is mapped here.
    return when (this) {
        RecognitionConfig.CompressionFormat.JPEG -> CompressionParams.JPEG
        RecognitionConfig.CompressionFormat.WEBP -> CompressionParams.WEBP
    }
}

/**
 * Returns a transformed copy of the whole bitmap; the source bitmap is left untouched.
 */
fun Bitmap.transform(matrix: Matrix): Bitmap {
    // The final true asks for bilinear filtering of scaled and rotated output.
    return Bitmap.createBitmap(
        this,
        0,
        0,
        this.width,
        this.height,
        matrix,
        true,
    )
}
