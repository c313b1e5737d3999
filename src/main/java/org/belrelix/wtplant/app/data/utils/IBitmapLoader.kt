/*
 * Contract for blocking image loads from a Uri. One method passes the decoded bitmap to a caller
 * action and returns its result. The other returns Base64 of a resized, compressed copy. Both may
 * throw interruption or execution errors.
 */
package org.belrelix.wtplant.app.data.utils

import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.ExecutionException
import org.belrelix.wtplant.app.data.model.image.CompressionParams

interface IBitmapLoader {
    @Throws(InterruptedException::class, ExecutionException::class)
    fun <R> loadBitmapFromUri(uri: Uri, bitmapAction: (Bitmap) -> R): R

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmapToBase64(uri: Uri, width: Int, height: Int, compressionParams: CompressionParams, quality: Int): String
}
