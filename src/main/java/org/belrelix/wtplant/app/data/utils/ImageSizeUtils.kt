/*
 * Reads an image's pixel dimensions from a path or stream by decoding only the bounds, so no pixel
 * memory is allocated. A stream is advanced by the read and not rewound here. If decoding fails,
 * BitmapFactory sets both dimensions to -1.
 */
package org.belrelix.wtplant.app.data.utils

import android.graphics.BitmapFactory
import android.util.Size
import java.io.InputStream
import org.belrelix.wtplant.app.data.model.image.DecodeSource

class ImageSizeUtils : IImageSizeUtils {

    override fun getImageSize(path: String): Size =
        getImageSize(DecodeSource.Filepath(path))

    override fun getImageSize(inputStream: InputStream): Size =
        getImageSize(DecodeSource.InputStream(inputStream))

    override fun getImageSize(decodeSource: DecodeSource): Size {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        when (decodeSource) {
            is DecodeSource.Filepath -> {
                BitmapFactory.decodeFile(decodeSource.filepath, options)
            }
            is DecodeSource.InputStream -> {
                BitmapFactory.decodeStream(decodeSource.inputStream, null, options)
            }
        }.let {}

        return Size(options.outWidth, options.outHeight)
    }
}
