/*
 * Glide request helpers that center-crop the image and then round its corners; every overload ends
 * in the four-radius version.
 */
package org.belrelix.wtplant.app.view.util

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Uses one radius for all four corners; the default 0 leaves a plain center crop.
 */
fun <T> RequestBuilder<T>.withRoundCorners(
    radius: Float = 0f
): RequestBuilder<T> = withRoundCorners(radius, radius, radius, radius)

/**
 * GranularRoundedCorners takes bottom-right before bottom-left, so the last two are swapped here.
 */
fun <T> RequestBuilder<T>.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f
): RequestBuilder<T> = apply(
    RequestOptions().transform(
        MultiTransformation(
            CenterCrop(),
            GranularRoundedCorners(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)
        )
    )
)

fun <T> RequestBuilder<T>.withRoundCorners(
    corners: RoundCorners = RoundCorners()
): RequestBuilder<T> = withRoundCorners(corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight)
