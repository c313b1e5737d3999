/*
 * Contract for reading image dimensions from a DecodeSource, a file path or an InputStream, each
 * overload giving a Size.
 */
package org.belrelix.wtplant.app.data.utils

import android.util.Size
import java.io.InputStream
import org.belrelix.wtplant.app.data.model.image.DecodeSource

/**
 * Returns size of image
 */
interface IImageSizeUtils {
    fun getImageSize(decodeSource: DecodeSource): Size
    fun getImageSize(path: String): Size
    fun getImageSize(inputStream: InputStream): Size
}
