package org.belrelix.wtplant.app.glide

import android.graphics.Rect
import com.bumptech.glide.RequestBuilder

/**
 * Stores the crop region in this request's options for [CropRegionBitmapDecoder].
 */
fun <T> RequestBuilder<T>.cropRegion(cropRegion: Rect?): RequestBuilder<T> =
    apply {
        // A null region is still wrapped and stored, so handles() accepts the request and the crop
        // decoder runs.
        options.set(
            CropRegionBitmapDecoder.OPTION_CROP_REGION,
            CropRegionContainer(cropRegion)
        )
    }
