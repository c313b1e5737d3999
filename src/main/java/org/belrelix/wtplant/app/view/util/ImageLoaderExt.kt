/*
 * Maps an ImageUi onto a Glide load into an ImageView. load decides visibility, turns the caller's
 * builder block into an ImageRequest and passes both to loadWithGlide. loadWithGlide chooses the
 * source from the ImageUi subtype and applies whichever request options are set. It then attaches
 * a listener that forwards Glide's outcome to the request's lambdas and starts the load.
 */
package org.belrelix.wtplant.app.view.util

import org.belrelix.wtplant.app.data.datasources.model.toRect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.isVisible

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

import com.bumptech.glide.Glide

import com.bumptech.glide.load.engine.GlideException

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.glide.cropRegion
import org.belrelix.wtplant.app.view.util.ImageUi.ImageComplex
import org.belrelix.wtplant.app.view.util.ImageUi.ImageId
import org.belrelix.wtplant.app.view.util.ImageUi.ImageRemote
import org.belrelix.wtplant.app.view.util.ImageUi.NoImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Adapts the two optional lambdas to Glide's RequestListener. Both callbacks return false, so
 * Glide still updates the target itself after the lambda runs. Either lambda may be null, and then
 * only Glide's default handling happens.
 */
private fun buildLoadListenerAdapter(
    successListener: (() -> Unit)? = null,
    failListener: (() -> Unit)? = null,
) = object : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ) = false.also {
        failListener?.invoke()
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = false.also {
        successListener?.invoke()
    }

}

fun ImageView.load(ui: ImageUi?, block: ImageRequest.Builder.() -> Unit = {}) {
    // No image (null or NoImage) hides the view and returns before any load, so loadWithGlide never
    // receives NoImage. Every other image sets the view visible again, undoing an earlier hide.
    if (ui == null || ui is NoImage) {
        isVisible = false
        return
    } else isVisible = true

    // The block runs on a fresh builder, so any option it leaves unset stays null and
    // loadWithGlide skips it.
    val request = ImageRequest.Builder().apply(block).build()
    loadWithGlide(this, ui, request)
}

private fun loadWithGlide(
    view: ImageView,
    ui: ImageUi,
    request: ImageRequest
) {
    val builder: RequestBuilder<Drawable> = when (ui) {
        is ImageId -> Glide.with(view).load(ui.image)
        is ImageRemote -> Glide.with(view).load(ui.url)
        is ImageComplex -> {
            val imageSource = ui.imageSource
            // An ImageComplex always loads middleSizePath. A crop region is added only for a Local
            // source whose cropRegion is non-null.
            val builder = Glide.with(view).load(imageSource.middleSizePath)
            if (imageSource is ImageSource.Local) {
                imageSource.cropRegion?.let { builder.cropRegion(it.toRect()) }
            }
            builder
        }
        is ImageUi.NoImage -> throw IllegalStateException("unsupported image type")
    }
    // A request holds at most one transformation, so Corners and CircleCrop never combine.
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
            // CROSS_FADE is the only transition; with no transition set, Glide's default applies.
            ImageRequest.Transition.CROSS_FADE -> builder.transition(DrawableTransitionOptions.withCrossFade())
        }
    }

    builder.listener(buildLoadListenerAdapter(
        request.successListener,
        request.failListener
    ))
    // into(view) starts the request, so the options and listener must all be set before this call.
    builder.into(view)
}
