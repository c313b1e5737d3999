/*
 * Describes the options for one image load: transformation, placeholder, background color,
 * transition, size and result callbacks, where null means unset. The Builder holds the same fields
 * as mutable state, and each setter stores one value and returns the builder for chaining. build
 * copies the current values into a new immutable request, so one builder can produce several
 * requests.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import org.belrelix.wtplant.app.view.util.extensions.RoundCorners

data class ImageRequest(
    val transformation: Transformation? = null,
    @DrawableRes val placeholderResId: Int? = null,
    @ColorInt val imageBgColor: Int? = null,
    val transition: Transition? = null,
    val size: Size? = null,
    val successListener: (() -> Unit)? = null,
    val failListener: (() -> Unit)? = null
) {
    enum class Size { BIG, MIDDLE }

    sealed class Transformation {
        data object CenterCrop : Transformation()
        data object CircleCrop : Transformation()
        /**
         * Unlike the two crop objects, this carries a RoundCorners value, so instances can differ
         * and are compared by that value.
         */
        data class Corners(val corners: RoundCorners) : Transformation()
    }

    enum class Transition {
        CROSS_FADE
    }

    class Builder {
        private var transformation: Transformation? = null
        @DrawableRes
        private var placeholderResId: Int? = null
        @ColorInt
        private var imageBgColor: Int? = null
        private var transition: Transition? = null
        private var size: Size? = null
        private var successListener: (() -> Unit)? = null
        private var failListener: (() -> Unit)? = null

        fun transformation(transformation: Transformation?) = apply {
            this.transformation = transformation
        }

        fun placeholderResId(@DrawableRes placeholderResId: Int?) = apply {
            this.placeholderResId = placeholderResId
        }

        fun imageBgColor(@ColorInt imageBgColor: Int?) = apply {
            this.imageBgColor = imageBgColor
        }

        /**
         * Unlike the other setters, transition and size accept only non-null values, so once set
         * through the builder they cannot be cleared back to null.
         */
        fun transition(transition: Transition) = apply {
            this.transition = transition
        }

        fun size(size: Size) = apply {
            this.size = size
        }

        fun successListener(successListener: (() -> Unit)?) = apply {
            this.successListener = successListener
        }

        fun failListener(failListener: (() -> Unit)?) = apply {
            this.failListener = failListener
        }

        /**
         * Any field that was never set stays null, so Builder().build() equals ImageRequest().
         */
        fun build() = ImageRequest(
            transformation = transformation,
            placeholderResId = placeholderResId,
            imageBgColor = imageBgColor,
            transition = transition,
            size = size,
            successListener = successListener,
            failListener = failListener
        )
    }

    companion object {
        val NON_EXISTENT_URL: String? = null
    }
}
