/*
 * Decodes a square region of an image file or stream, corrects it for EXIF orientation, optionally
 * scales it to a target side and compresses it to bytes. cropAndCompress calls crop, and crop
 * calls decodeCropRegion. decodeCropRegion returns the region still in the file's stored pixel
 * layout, together with an orientation matrix. crop adds scaling to that matrix, so one transform
 * both orients and resizes. For stream sources, the size probe, the EXIF read and the region
 * decoder all read the same stream, so it must support mark and reset and is rewound after each of
 * the first two reads.
 */
package org.belrelix.wtplant.app.data.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import kotlin.math.min
import org.belrelix.wtplant.app.data.model.image.DecodeSource
import org.belrelix.wtplant.app.data.model.image.DecodedCropRegion
import org.belrelix.wtplant.app.data.model.image.ImageCropCompressParams
import org.belrelix.wtplant.app.data.model.image.SizeParams
import org.belrelix.wtplant.app.view.util.applyInvertedMatrix
import org.belrelix.wtplant.app.view.util.singleLine
import org.belrelix.wtplant.app.view.util.toSize
import org.belrelix.wtplant.app.view.util.toSquareRectWithinImageBounds
import timber.log.Timber

class ImageCropUtils(
    private val imageSizeUtils: IImageSizeUtils
) : IImageCropUtils {

    override fun cropAndCompress(filePath: String,
                                 cropRegion: Rect?,
                                 compressParams: ImageCropCompressParams): ByteArray =
        crop(filePath, cropRegion, compressParams.resizeParams).let { bitmap ->
            bitmap.compressToBytesArray(compressParams.compressionParams, compressParams.quality)
                .also {
                    // The bitmap is needed only until the bytes exist, so its pixel memory is
                    // released right after compression.
                    bitmap.recycle()
                }
        }

    private fun crop(path: String,
                     cropRegion: Rect?,
                     sizeParams: SizeParams
    ): Bitmap {

        val time0 = System.currentTimeMillis()

        val (bitmap, matrix) = decodeCropRegion(DecodeSource.Filepath(path),
            cropRegion,
            minSize = Size(sizeParams.imageSide, sizeParams.imageSide))

        val time1 = System.currentTimeMillis()

        // upscaling/downscaling if needed
        if (sizeParams.upscale || bitmap.width > sizeParams.imageSide) {
            // The region is square, so width alone sets the ratio: a 1500-pixel bitmap with
            // imageSide 512 gives about 0.341, and with upscale a 300-pixel bitmap and imageSide
            // 600 gives 2.0.
            val scaleRatio = sizeParams.imageSide.toFloat() / bitmap.width
            matrix.postScale(scaleRatio, scaleRatio)
        }

        val scaled = bitmap.applyMatrixIfNotIdentity(matrix)

        val time2 = System.currentTimeMillis()

        // Timber.tag applies only to the next log call on this thread.
        Timber.tag(TAG)
        Timber.v(
            """
            crop
            sizeParams=$sizeParams
            decodingTime=${time1 - time0}
            scaleTime=${time2 - time1}
            """.singleLine()
        )

        return scaled
    }

    /**
     * The returned bitmap is in stored pixel layout and the matrix is not yet applied, so the
     * caller must transform it to get the upright image. minSize only chooses a power-of-two
     * subsample.
     */
    override fun decodeCropRegion(decodeSource: DecodeSource,
                                           cropRegion: Rect?,
                                           minSize: Size?): DecodedCropRegion {
        // A non-square region throws IllegalArgumentException here, before any stream is read.
        require(cropRegion == null || cropRegion.width() == cropRegion.height()) {
            "cropRegion parameter must be either null or a square rectangle"
        }

        mark(decodeSource)
        val imageSize = imageSizeUtils.getImageSize(decodeSource)
        reset(decodeSource)

        val exifOrientation = getImageExifOrientation(decodeSource)
        reset(decodeSource)

        // imageSize is the stored, unrotated size, which is what the translations in the matrix
        // are built from.
        val orientationMatrix = getTransformationMatrixForExifOrientation(exifOrientation, imageSize)

        // BitmapRegionDecoder works in stored pixel coordinates, so a caller's region is passed
        // through the orientation matrix and imageSize before decoding.
        val actualCropRegion = if (cropRegion != null) {
            cropRegion
                .applyInvertedMatrix(orientationMatrix)
                .toSquareRectWithinImageBounds(imageSize)
        }
        else {
            // With no region, the largest centered square is used: 4000x3000 gives Rect(500, 0,
            // 3500, 3000).
            imageSize.centeredSquareCropRegion()
        }

        val options = BitmapFactory.Options().apply {
            // Without minSize the region is decoded at full resolution.
            inSampleSize = minSize?.let { calculateInSampleSize(actualCropRegion.toSize(), minSize) } ?: 1
        }

        // A null decoder becomes an IllegalArgumentException here rather than a failure at
        // decodeRegion.
        val decoder = requireNotNull(
            getBitmapDecoderInstanceForSource(decodeSource)
        )

        val bitmap = decoder.decodeRegion(actualCropRegion, options)
        decoder.recycle()

        return DecodedCropRegion(bitmap, orientationMatrix)
    }

    private fun Size.centeredSquareCropRegion(): Rect {
        val side = min(width, height)
        val left = (width - side) / 2
        val top = (height - side) / 2
        return Rect(left, top, left + side, top + side)
    }

    private fun getBitmapDecoderInstanceForSource(decodeSource: DecodeSource): BitmapRegionDecoder? =
        when (decodeSource) {
            is DecodeSource.Filepath -> {
                BitmapRegionDecoder.newInstance(decodeSource.filepath, false)
            }

            is DecodeSource.InputStream -> {
                BitmapRegionDecoder.newInstance(decodeSource.inputStream, false)
            }
        }

    /**
     * Doubles the factor while both halved dimensions still reach minSize. For example, a 3000
     * square with minSize 512 accepts 1500 and 750, rejects 375 and returns 4. A region already
     * below minSize returns 1.
     */
    private fun calculateInSampleSize(size: Size, minSize: Size): Int {
        var inSampleSize = 1

        while (size.width / (inSampleSize * 2) >= minSize.width &&
            size.height / (inSampleSize * 2) >= minSize.height) {
            inSampleSize *= 2
        }

        return inSampleSize
    }

    /**
     * A missing Orientation tag reads as 0, which leaves the matrix as identity.
     */
    private fun getImageExifOrientation(decodeSource: DecodeSource): Int =
        when (decodeSource) {
            is DecodeSource.Filepath -> {
                ExifInterface(decodeSource.filepath)
            }
            is DecodeSource.InputStream -> {
                ExifInterface(decodeSource.inputStream)
            }
        }.getAttributeInt("Orientation", 0)

    // orientation is an EXIF orientation value (1..8), anything else leaves the matrix as identity
    private fun getTransformationMatrixForExifOrientation(orientation: Int,
                                                          nonOrientedImageSize: Size): Matrix {
        // Each translation shifts the flipped or rotated image back so that its corner sits at the
        // origin and all coordinates stay non-negative.
        val matrix = Matrix()

        when (orientation) {
            // flip horizontal
            2 -> {
                matrix.postScale(-1f, 1f)
                matrix.postTranslate(nonOrientedImageSize.width.toFloat(), 0f)
            }
            // rotate 180
            3 -> {
                matrix.postRotate(180f)
                matrix.postTranslate(nonOrientedImageSize.width.toFloat(), nonOrientedImageSize.height.toFloat())
            }
            // flip vertical
            4 -> {
                matrix.postScale(1f, -1f)
                matrix.postTranslate(0f, nonOrientedImageSize.height.toFloat())
            }
            // transpose
            5 -> {
                // Rotating by 90 sends (x, y) to (-y, x), and the flip then gives (y, x), which is
                // already non-negative, so no translation is needed.
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            // rotate 90
            6 -> {
                matrix.postRotate(90f)
                // (x, y) becomes (height - y, x), so a 4000x3000 stored image becomes 3000 wide
                // and 4000 tall.
                matrix.postTranslate(nonOrientedImageSize.height.toFloat(), 0f)
            }
            // transverse
            7 -> {
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
                // The three steps give (height - y, width - x).
                matrix.postTranslate(nonOrientedImageSize.height.toFloat(), nonOrientedImageSize.width.toFloat())
            }
            // rotate 270
            8 -> {
                matrix.postRotate(270f)
                matrix.postTranslate(0f, nonOrientedImageSize.width.toFloat())
            }
        }

        return matrix
    }

    /**
     * Readers between mark and reset may consume at most MARK_READ_LIMIT bytes, or the stream may
     * be unable to reset.
     */
    private fun mark(decodeSource: DecodeSource) {
        if (decodeSource is DecodeSource.InputStream) {
            decodeSource.inputStream.mark(MARK_READ_LIMIT)
        }
    }

    private fun reset(decodeSource: DecodeSource) {
        if (decodeSource is DecodeSource.InputStream) {
            decodeSource.inputStream.reset()
        }
    }

    companion object {
        private const val MARK_READ_LIMIT = 5 * 1024 * 1024
        private const val TAG = "ImageUtils"
    }
}
