/*
 * Holds the optional settings for one image load: a transformation, a placeholder drawable, a
 * transition, and success and failure callbacks. Builder gathers them through chainable setters,
 * each of which returns the builder. build copies the current values into a new ImageRequest, and
 * every field left unset stays null.
 */
package org.belrelix.wtplant.app.view.util

import androidx.annotation.DrawableRes

data class ImageRequest(
    val transformation: Transformation? = null,
    @DrawableRes val placeholderResId: Int? = null,
    val transition: Transition? = null,
    val successListener: (() -> Unit)? = null,
    val failListener: (() -> Unit)? = null,
) {
    /**
     * Setters accept null, so a later call can clear an earlier value. Calling the same setter
     * twice keeps only the last value. One builder can call build repeatedly and yields a separate
     * ImageRequest each time.
     */
    class Builder {
        private var transformation: Transformation? = null
        private var placeholderResId: Int? = null
        private var transition: Transition? = null
        private var successListener: (() -> Unit)? = null
        private var failListener: (() -> Unit)? = null

        fun transformation(transformation: Transformation?) = apply {
            this.transformation = transformation
        }

        fun placeholderResId(@DrawableRes placeholderResId: Int?) = apply {
            this.placeholderResId = placeholderResId
        }

        fun transition(transition: Transition?) = apply {
            this.transition = transition
        }

        fun successListener(successListener: (() -> Unit)?) = apply {
            this.successListener = successListener
        }

        fun failListener(failListener: (() -> Unit)?) = apply {
            this.failListener = failListener
        }

        fun build() = ImageRequest(
            transformation, placeholderResId, transition, successListener, failListener
        )

    }

    /**
     * Corners carries its RoundCorners value, while CircleCrop is a single shared object with no
     * parameters.
     */
    sealed class Transformation {
        data class Corners(val corners: RoundCorners) : Transformation()
        object CircleCrop : Transformation()
    }

    enum class Transition {
        CROSS_FADE
    }

}
