package org.belrelix.wtplant.app.view.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.isVisible

import b5.g_2

import c5.i_2

import e4.c_2

import l4.q_2

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.util.ImageUi.ImageComplex
import org.belrelix.wtplant.app.view.util.ImageUi.ImageId
import org.belrelix.wtplant.app.view.util.ImageUi.ImageRemote
import org.belrelix.wtplant.app.view.util.ImageUi.NoImage

/**
 * Both callbacks are optional and skipped when null. Both handlers always return false.
 */
private fun buildLoadListenerAdapter(
    successListener: (() -> Unit)? = null,
    failListener: (() -> Unit)? = null,
) = object : g_2<Drawable> {
    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: i_2<Drawable>,
        isFirstResource: Boolean
    ) = false.also {
        failListener?.invoke()
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: i_2<Drawable>,
        dataSource: com.bumptech.glide.load.a_2,
        isFirstResource: Boolean
    ) = false.also {
        successListener?.invoke()
    }

}

fun ImageView.load(ui: ImageUi, block: ImageRequest.Builder.() -> Unit = {}) {
    // NoImage hides the view and returns before any load, so loadWithGlide never receives NoImage.
    // Every other image sets the view visible again, undoing an earlier hide.
    if (ui is NoImage) {
        isVisible = false
        return
    } else isVisible = true

    // The block runs on a fresh builder. The default empty block yields a request with every
    // option null, so only the plain load happens.
    val request = ImageRequest.Builder().apply(block).build()
    loadWithGlide(this, ui, request)
}

private fun loadWithGlide(
    view: ImageView,
    ui: ImageUi,
    request: ImageRequest
) {
    val builder: e4.g_2<Drawable?> = when (ui) {
        is ImageId -> c_2.k(view).load(ui.image)
        is ImageRemote -> c_2.k(view).load(ui.url)
        is ImageComplex -> {
            val imageSource = ui.imageSource
            val builder = c_2.k(view).load(imageSource.middleSizePath)
            // Only local sources get the crop region. Other sources load middleSizePath uncropped.
            if (imageSource is ImageSource.Local) {
                imageSource.cropRegion?.let { builder.cropRegion(it) }
            }
            builder
        }
        is ImageUi.NoImage -> throw IllegalStateException("unsupported image type")
    }
    // Each optional step below changes the builder only when its request field is non-null.
    request.transformation?.let { transform ->
        when (transform) {
            is ImageRequest.Transformation.Corners -> builder.withRoundCorners(transform.corners)
            is ImageRequest.Transformation.CircleCrop -> builder.circleCrop()
        }
    }
    request.placeholderResId?.let { res ->
        builder.placeholder(res)
    }
    request.transition?.let { transition ->
        when (transition) {
            ImageRequest.Transition.CROSS_FADE -> builder.transition(u4.c_2.c())
        }
    }

    builder.listener(buildLoadListenerAdapter(
        request.successListener,
        request.failListener
    ))
    builder.into(view)
}
