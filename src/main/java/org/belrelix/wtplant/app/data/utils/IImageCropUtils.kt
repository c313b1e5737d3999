/*
 * Contract for image cropping. decodeCropRegion decodes an optional region of a DecodeSource,
 * taking an optional minimum size. cropAndCompress crops a file given by path and returns bytes
 * encoded per ImageCropCompressParams.
 */
package org.belrelix.wtplant.app.data.utils

import android.graphics.Rect
import android.util.Size
import org.belrelix.wtplant.app.data.model.image.DecodeSource
import org.belrelix.wtplant.app.data.model.image.DecodedCropRegion
import org.belrelix.wtplant.app.data.model.image.ImageCropCompressParams

interface IImageCropUtils {
    fun decodeCropRegion(
        decodeSource: DecodeSource,
        cropRegion: Rect?,
        minSize: Size?,
    ): DecodedCropRegion

    fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: ImageCropCompressParams,
    ): ByteArray
}
