/*
 * Adds two options to Glide drawable requests: a cross-fade transition built from
 * CrossFadeFactoryEx, and a center-crop followed by rounding each corner on its own. The
 * RoundCorners overload passes its four fields to the Float overload, so both overloads build the
 * same transformation.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import transition.CrossFadeFactoryEx

fun RequestBuilder<Drawable>.withCrossFadeTransition(): RequestBuilder<Drawable> = this
    .transition(DrawableTransitionOptions.with(CrossFadeFactoryEx()))

/**
 * Any radius left at its 0f default stays a square corner. CenterCrop runs first, so the corners
 * are cut on the cropped bitmap and not on the source image.
 */
fun <T> RequestBuilder<T>.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f,
): RequestBuilder<T> = this
    .transform(
        MultiTransformation(
            CenterCrop(),
            // GranularRoundedCorners expects bottom-right before bottom-left
            GranularRoundedCorners(
                radiusTopLeft,
                radiusTopRight,
                radiusBottomRight,
                radiusBottomLeft,
            ),
        ),
    )

fun <T> RequestBuilder<T>.withRoundCorners(corners: RoundCorners = RoundCorners()): RequestBuilder<T> = this
    .withRoundCorners(
        radiusTopLeft = corners.topLeft,
        radiusTopRight = corners.topRight,
        radiusBottomLeft = corners.bottomLeft,
        radiusBottomRight = corners.bottomRight,
    )
