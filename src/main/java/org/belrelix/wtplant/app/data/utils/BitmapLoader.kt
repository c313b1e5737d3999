/*
 * Loads images from a Uri through Glide as a blocking FutureTarget. The generic loadBitmapFromUri
 * submits the request, waits for the bitmap and runs the caller's action on it. It clears the
 * target in finally whether the action succeeds or throws. loadBitmapToBase64 builds on that: it
 * center-crops and scales, compresses, and Base64-encodes the bytes without line breaks.
 */
package org.belrelix.wtplant.app.data.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import java.util.concurrent.ExecutionException
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import timber.log.Timber

class BitmapLoader(
    private val context: Context
) : IBitmapLoader {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun <R> loadBitmapFromUri(uri: Uri, bitmapAction: (Bitmap) -> R): R {
        val target = loadBitmapFromUri(uri)
        return try {
            // get() blocks the calling thread until the load finishes or fails. The bitmap is
            // valid only inside bitmapAction, because the target is cleared right after.
            bitmapAction(target.get())
        } finally {
            clearBitmapTarget(target)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadBitmapToBase64(uri: Uri, width: Int, height: Int, compressionParams: CompressionParams, quality: Int): String {
        Timber.i("loadBitmapToBase64: $uri width=$width height=$height compressionParams=$compressionParams quality=$quality")
        return loadBitmapFromUri(uri) { bitmap ->
            val targetBitmap = bitmap.scaleCenteredInSize(width, height)
            val byteArray = targetBitmap.compressToBytesArray(compressionParams, quality)
            // The scaled copy is recycled once its bytes are taken; the bitmap Glide loaded is
            // released by clearBitmapTarget.
            targetBitmap.recycle()
            Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }
    }

    private fun loadBitmapFromUri(uri: Uri): FutureTarget<Bitmap> {
        // load(uri) gives android.resource URIs an extra step on the request; other schemes use
        // the plain request.
        return Glide.with(context).asBitmap().load(uri).submit()
    }

    private fun clearBitmapTarget(target: Target<Bitmap>) {
        Glide.with(context).clear(target)
    }
}
