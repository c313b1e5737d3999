package org.belrelix.wtplant.app.utils

import android.graphics.Bitmap
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

object NativeUtils {
    private const val DEFAULT_METHOD_VALUE = 2

    private const val LIB_NAME = "nativeutils"

    private val libLoaded = AtomicBoolean(false)

    /**
     * Runs on first access to NativeUtils. A failed load is logged rather than thrown, so
     * encodeWebp later fails its check instead.
     */
    init {
        val startM = System.currentTimeMillis()
        try {
            System.loadLibrary(LIB_NAME)
            libLoaded.set(true)
        } catch (e: UnsatisfiedLinkError) {
            Timber.e(e, "load nativeutils library failed")
        }

        Timber.d("nativeutils library loaded in ${System.currentTimeMillis() - startM} ms")
    }

    /**
     * Encode the provided bitmap into WebP and the desired quality and method [0, 6].
     *
     * @param bitmap the bitmap to encode.
     * @param quality must be 0..100
     * The parameter 'quality' represents the quality of the output image,
     * 0 means the biggest compression with worst quality,
     * 100 means no compression with best quality.
     *
     * @param method must be 0..6
     * The parameter method is quality/speed trade-off(0=fast, 6=slower-better).
     */
    fun encodeWebp(bitmap: Bitmap, quality: Int, method: Int = DEFAULT_METHOD_VALUE): ByteArray {
        check(libLoaded.get()) { "Native lib not loaded" }

        require(quality in 0..100)
        require(method in 0..6)

        // A null from native code becomes IllegalStateException. Bad quality or method values
        // throw IllegalArgumentException before the native call.
        return checkNotNull(encodeWebpNative(bitmap, quality, method)) { "webp encoding failed" }
    }

    private external fun encodeWebpNative(bitmap: Bitmap, quality: Int, method: Int): ByteArray?
}
