package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.Size

import g.n.a.a as ExifInterface

import java.io.ByteArrayOutputStream
import java.io.InputStream

import kotlin.math.min

import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.database.model.Image

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.NativeUtils
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.DecodeSource.Filepath

private const val IMAGE_UTILS_TAG = "ImageUtils"
/**
 * Per the InputStream contract, reset() may fail once more than this many bytes (5 * 1024 * 1024 =
 * 5,242,880) have been read since mark(). The size and exif reads in decodeCropRegion must stay
 * within it.
 */
private const val MARK_READ_LIMIT = 5 * 1024 * 1024
/**
 * While true, WEBP output goes through NativeUtils.encodeWebp and the Bitmap.compress path below
 * is never taken.
 */
private const val USE_BUILTIN_WEBP_ENCODER = true

/**
 * Only the starting capacity (100 KiB); the stream grows when the encoded image is larger.
 */
private const val DEFAULT_OUTPUT_STREAM_SIZE = 100 * 1024

@Suppress("unused")
const val DIAGNOSING_QUALITY = 100

const val BIG_IMAGE_QUALITY = 80

@Suppress("unused")
const val CONSULT_QUALITY = 80

/**
 * Applies the transformation matrix of the decoded region. The original bitmap is recycled when a new one is created.
 */
fun DecodedCropRegion.applyMatrix(): Bitmap {
    // With an identity matrix the same bitmap is returned and not recycled, so the caller owns it
    // either way.
    return if (matrix.isIdentity) {
        bitmap
    } else {
        // The source is recycled only after the transformed copy has been created from it.
        bitmap.transform(matrix).also { bitmap.recycle() }
    }
}

/**
 * Note: the decoder uses a final value based on powers of 2, any other value will be rounded down to the nearest
 * power of 2.
 *
 * @param minSize will do its best to bring down the decoded bitmap size to at least minSize
 * but never less than it.
 */
fun calculateInSampleSize(
    size: Size,
    minSize: Size
): Int {
    // Doubles while both halved sides still reach minSize. For example, 4000x3000 with minSize
    // 1000x1000 gives 2 (decoding to 2000x1500), because 4 would make the height 750. If the
    // source is already below minSize, the result is 1.
    var inSampleSize = 1
    while (size.width / (inSampleSize * 2) >= minSize.width &&
        size.height / (inSampleSize * 2) >= minSize.height) {
        inSampleSize *= 2
    }
    return inSampleSize
}

fun Size.centeredSquareCropRegion(): Rect {
    // For 4000x3000: side 3000, x = 500, y = 0, giving Rect(500, 0, 3500, 3000). Odd margins are
    // floored by integer division.
    val squareSideSize = min(width, height)
    val x = (width - squareSideSize) / 2
    val y = (height - squareSideSize) / 2
    return Rect(x, y, squareSideSize + x, squareSideSize + y)
}

fun Bitmap.compress(name: String, compressionParams: CompressionParams, quality: Int): CompressedImage {
    val startTimeMillis = System.currentTimeMillis()
    val compressedBytes = if (compressionParams == CompressionParams.WEBP) {
        if (USE_BUILTIN_WEBP_ENCODER) {
            NativeUtils.encodeWebp(this, quality)
        } else {
            ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use { outputStream ->
                compress(compressionParams.compressFormat, quality, outputStream)
                outputStream.toByteArray()
            }
        }
    } else ByteArrayOutputStream(DEFAULT_OUTPUT_STREAM_SIZE).use { outputStream ->
        compress(compressionParams.compressFormat, quality, outputStream)
        outputStream.toByteArray()
    }
    val stopTimeMillis = System.currentTimeMillis()
    Log.v(
        IMAGE_UTILS_TAG, """
        compress
        compressionParams=$compressionParams
        quality=$quality
        encodingTime=${stopTimeMillis - startTimeMillis}
    """.singleLine()
    )
    // The media type comes from compressionParams, so it matches the chosen encoder in both WEBP
    // branches.
    return CompressedImage(compressedBytes, name, compressionParams.mediaType)
}

fun Image.crop(sizeParams: SizeParams): Bitmap {
    val startTimeMillis = System.currentTimeMillis()
    val decodedImage =
        decodeCropRegion(
            Filepath(path),
            cropRegion,
            Size(sizeParams.imageSide, sizeParams.imageSide)
        )
    val bitmap = decodedImage.bitmap
    val matrix = decodedImage.matrix
    val decodeTimeMillis = System.currentTimeMillis()
    // The region is square, so the width alone sets the scale. For example, imageSide 1024 and
    // width 1500 give a scale of about 0.683. Smaller bitmaps are enlarged only when upscale is
    // set.
    if (sizeParams.upscale || bitmap.width > sizeParams.imageSide) {
        val scale = sizeParams.imageSide.toFloat() / bitmap.width
        // postScale runs after the exif rotation already in the matrix, so the oriented image is
        // scaled.
        matrix.postScale(scale, scale)
    }
    // The identity case is skipped so the returned bitmap is never one that has just been
    // recycled.
    return if (!matrix.isIdentity) {
        val transformedBitmap = bitmap.transform(matrix)
        bitmap.recycle()
        transformedBitmap
    } else {
        bitmap
    }.also {
        val resizeTimeMillis = System.currentTimeMillis()
        Log.v(
            IMAGE_UTILS_TAG, """
        crop
        sizeParams=$sizeParams
        decodingTime=${decodeTimeMillis - startTimeMillis}
        scaleTime=${resizeTimeMillis - decodeTimeMillis}
    """.singleLine()
        )
    }
}

fun Image.cropAndCompress(
    sizeParams: SizeParams,
    compressionParams: CompressionParams,
    quality: Int
): CompressedImage {
    val croppedImage = crop(sizeParams)
    val compressedImage = croppedImage.compress(name, compressionParams, quality)
    // The encoded bytes are already copied out, so the cropped bitmap can be freed here.
    croppedImage.recycle()
    return compressedImage
}

/**
 * Decodes a square region of the given image. Resulting decoded bitmap comes with a matrix
 * for transforming it according to exif orientation. After transformation minSize should be
 * taken into account.
 *
 * @param decodeSource either file or input stream.
 * @param cropRegion a square region to decode, null means center-square of the original image.
 * @param minSize will do its best to bring down the decoded bitmap size to at least minSize
 * but never less than it, can be omitted.
 * @return decoded bitmap together with the exif-orientation matrix.
 */
fun decodeCropRegion(
    decodeSource: DecodeSource,
    cropRegion: Rect?,
    minSize: Size?
): DecodedCropRegion {
    require(cropRegion?.let { it.width() == it.height() } ?: true) {
        "cropRegion parameter must be either null or a square rectangle"
    }
    // mark source so we will be able to reset the stream when we reuse it below
    decodeSource.mark()
    // Each reader consumes the stream, so it is rewound to the mark before the next read. For
    // Filepath sources mark and reset do nothing.
    val imageSize = getImageSize(decodeSource)
    decodeSource.reset()
    val orientation = getImageExifOrientation(decodeSource)
    decodeSource.reset()
    // Built from the stored (unrotated) size, because the translations depend on the pre-rotation
    // width and height.
    val matrix = transformationMatrixForExifOrientation(orientation, imageSize)
    // A given cropRegion is mapped with the inverted exif matrix and kept inside the image bounds.
    // With no region, a centered square is taken, and that square is centered under every
    // orientation.
    val finalCropRegion =
        if (cropRegion != null) cropRegion.applyInvertedMatrix(
            matrix
        ).toSquareRectWithinImageBounds(
            imageSize
        ) else imageSize.centeredSquareCropRegion()
    val options = BitmapFactory.Options()
    // The sample size comes from the crop region, not the whole image. With no minSize the region
    // is decoded at full resolution.
    options.inSampleSize = minSize?.let {
        calculateInSampleSize(
            size = finalCropRegion.toSize(),
            minSize = it
        )
    } ?: 1
    val regionDecoder = when (decodeSource) {
        // TODO does this throw no-memory exception for big images?
        is Filepath -> BitmapRegionDecoder.newInstance(decodeSource.filepath, false)
        is DecodeSource.InputStream -> BitmapRegionDecoder.newInstance(decodeSource.inputStream, false)
    }
    val decodedBitmap = regionDecoder.decodeRegion(finalCropRegion, options)
    // The decoder is used for one region only; the decoded bitmap stays valid after recycle.
    regionDecoder.recycle()
    return DecodedCropRegion(decodedBitmap, matrix)
}

fun getImageExifOrientation(inputStream: InputStream): Int {
    return getImageExifOrientation(DecodeSource.InputStream(inputStream))
}

fun getImageExifOrientation(path: String): Int {
    return getImageExifOrientation(Filepath(path))
}

fun getImageExifOrientation(decodeSource: DecodeSource): Int {
    val exifInterface = when (decodeSource) {
        is Filepath -> ExifInterface(decodeSource.filepath)
        is DecodeSource.InputStream -> ExifInterface(decodeSource.inputStream)
    }
    // Falls back to 0, which transformationMatrixForExifOrientation treats as no transformation.
    return exifInterface.m("Orientation", 0)
}

fun getImageSize(uri: Uri): Size {
    return Files.openInputStream(uri)!!.use { getImageSize(it) }
}

fun getImageSize(inputStream: InputStream): Size {
    return getImageSize(DecodeSource.InputStream(inputStream))
}

fun getImageSize(path: String): Size {
    return getImageSize(Filepath(path))
}

fun getImageSize(decodeSource: DecodeSource): Size {
    val boundsOptions = BitmapFactory.Options()
    boundsOptions.inJustDecodeBounds = true

    when (decodeSource) {
        is Filepath -> BitmapFactory.decodeFile(decodeSource.filepath, boundsOptions)
        is DecodeSource.InputStream -> BitmapFactory.decodeStream(decodeSource.inputStream, null, boundsOptions)
    }

    // BitmapFactory reports -1 for both sides when the bounds cannot be decoded.
    return Size(boundsOptions.outWidth, boundsOptions.outHeight)
}

private fun DecodeSource.mark() {
    if (this is DecodeSource.InputStream) {
        // Only streams need a mark; file paths are reopened by each reader.
        inputStream.mark(MARK_READ_LIMIT)
    }
}

private fun DecodeSource.reset() {
    if (this is DecodeSource.InputStream) {
        inputStream.reset()
    }
}

fun RecognitionConfigResponse.CompressionFormat.toCompressionParams(): CompressionParams {
    return when (this) {
        RecognitionConfigResponse.CompressionFormat.JPEG -> CompressionParams.JPEG
        RecognitionConfigResponse.CompressionFormat.WEBP -> CompressionParams.WEBP
    }
}

fun Bitmap.transform(matrix: Matrix): Bitmap {
    // filter = true smooths the scaled or rotated result. Callers check for an identity matrix
    // first, because createBitmap may then return this same instance.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Builds the matrix that maps the stored image onto its exif-oriented form.
 */
fun transformationMatrixForExifOrientation(orientation: Int, nonOrientedImageSize: Size): Matrix {
    // Each rotation or flip is followed by a translation that brings the result back to
    // non-negative coordinates. For example, orientation 6 maps (x, y) to (h - y, x), so a
    // 4000x3000 image becomes 3000x4000. Case 5 needs no shift, since the rotate and scale
    // together map (x, y) to (y, x).
    val matrix = Matrix()
    when (orientation) {
        0 -> { // undefined
        }
        1 -> { // normal
        }
        6 -> { // rotate 90
            matrix.postRotate(90f)
            matrix.postTranslate(nonOrientedImageSize.height.toFloat(), 0f)
        }
        3 -> { // rotate 180
            matrix.postRotate(180f)
            matrix.postTranslate(nonOrientedImageSize.width.toFloat(), nonOrientedImageSize.height.toFloat())
        }
        8 -> { // rotate 270
            matrix.postRotate(270f)
            matrix.postTranslate(0f, nonOrientedImageSize.width.toFloat())
        }
        2 -> { // flip horizontal
            matrix.postScale(-1f, 1f)
            matrix.postTranslate(nonOrientedImageSize.width.toFloat(), 0f)
        }
        4 -> { // flip vertical
            matrix.postScale(1f, -1f)
            matrix.postTranslate(0f, nonOrientedImageSize.height.toFloat())
        }
        5 -> { // transpose
            matrix.postRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        7 -> { // transverse
            matrix.postRotate(-90f)
            matrix.postScale(-1f, 1f)
            matrix.postTranslate(nonOrientedImageSize.height.toFloat(), nonOrientedImageSize.width.toFloat())
        }
    }
    return matrix
}
