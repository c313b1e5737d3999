/*
 * Loads ImageUi models into ImageViews with Glide. The public load functions take an ImageSizeUi,
 * MIDDLE by default, and a builder from the caller; loadOrMakeGone also sets visibility and hides
 * the view for NoImage. Both go through loadWithGlide, which starts a Drawable request for each
 * ImageUi kind, runs the caller's builder on it, and targets the view.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.util.ImageUi

/**
 * BIG picks the full-screen path and MIDDLE the middle-size path.
 */
fun ImageSource.imagePath(size: ImageSizeUi): String {
    return when (size) {
        ImageSizeUi.BIG -> fullScreenPath
        ImageSizeUi.MIDDLE -> middleSizePath
    }
}

fun ImageView.load(
    image: ImageUi,
    size: ImageSizeUi = ImageSizeUi.MIDDLE,
    builder: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this },
) {
    loadWithGlide(this, image, size, builder)
}

fun ImageView.loadOrMakeGone(
    image: ImageUi,
    size: ImageSizeUi = ImageSizeUi.MIDDLE,
    builder: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this },
) {
    if (image is ImageUi.NoImage) {
        visibility = View.GONE
        return
    }
    // Reset to VISIBLE because an earlier NoImage call on this view would have left it GONE.
    visibility = View.VISIBLE
    loadWithGlide(this, image, size, builder)
}

private fun loadWithGlide(
    view: ImageView,
    image: ImageUi,
    size: ImageSizeUi,
    builder: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>,
) {
    val drawable = when (image) {
        is ImageUi.ImageComplex -> {
            val imageSource = image.imageSource
            Glide.with(view)
                .`as`(Drawable::class.java)
                .load(imageSource.imagePath(size))
                .apply {
                   // Cropping applies only to local sources that carry a crop region; all other
                   // sources load uncropped.
                   if (imageSource is ImageSource.Local && imageSource.cropRegion != null) {
                       cropRegion(imageSource.cropRegion.toRect())
                   }
                }
        }

        is ImageUi.ImageRemote -> {
            Glide.with(view)
                .`as`(Drawable::class.java)
                .load(image.url)
        }

        is ImageUi.ImageId -> {
            Glide.with(view)
                .`as`(Drawable::class.java)
                .load(image.image)
        }

        is ImageUi.NoImage -> {
            // Reached only through load, since loadOrMakeGone returns before this point for
            // NoImage.
            Glide.with(view)
                .`as`(Drawable::class.java)
                .load(null as String?) // null model: nothing is loaded
        }
    }
        .apply { builder() }
        .into(view)
}
