/*
 * Decodes a Bitmap from a Glide InputStream by passing the stream to
 * IImageCropUtils.decodeCropRegion with the crop region read from the request's options, then
 * wraps the result so it can return to the bitmap pool. The decoder claims a stream only when that
 * option is set, so decode can rely on it. The companion's option is the key shared between this
 * class and the cropRegion request extension.
 */
package org.belrelix.wtplant.app.glide

import android.graphics.Bitmap
import android.util.Size
import java.io.InputStream
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import org.belrelix.wtplant.app.data.model.image.DecodeSource
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Decodes only the crop region stored in the request options under [OPTION_CROP_REGION].
 */
class CropRegionBitmapDecoder(
    private val bitmapPool: BitmapPool,
    private val imageCropUtils: IImageCropUtils
) : ResourceDecoder<InputStream, Bitmap> {
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options,
    ): Resource<Bitmap>? {
        // The !! holds because Glide calls decode only after handles returned true, and handles
        // requires the option.
        val cropRegion =
            options.get(OPTION_CROP_REGION)!!.cropRegion
        val bitmap = imageCropUtils.decodeCropRegion(
            decodeSource = DecodeSource.InputStream(source),
            cropRegion = cropRegion,
            // Int.MIN_VALUE means the original size was requested
            minSize =
                if (width != Int.MIN_VALUE && height != Int.MIN_VALUE) {
                    Size(width, height)
                } else {
                    null
                }
        ).applyMatrix()

        return BitmapResource.obtain(bitmap, bitmapPool)
    }

    override fun handles(source: InputStream, options: Options): Boolean =
        options.get(OPTION_CROP_REGION) != null

    companion object {
        private const val KEY_OPTION_CROP_REGION = "org.belrelix.wtplant.api.CropRegionBitmapDecoder.CROP_REGION"
        /**
         * Option.memory keeps this value out of disk cache keys.
         */
        val OPTION_CROP_REGION = Option.memory<CropRegionContainer>(
            KEY_OPTION_CROP_REGION,
        )
    }
}
