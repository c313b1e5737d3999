/*
 * Starts an endless sideways bob on the given view. It slides right by 30% of its own width, with
 * no vertical move, then slides back.
 */
package org.belrelix.wtplant.app.view.onboarding

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * Moves the continue arrow forth and back without end; clearAnimation stops it.
 */
internal fun setupArrowMovingAnimation(arrow: View) {
    arrow.startAnimation(
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.3f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        ).apply {
            // Each leg takes 600 ms, so one full forth-and-back cycle takes 1.2 s.
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
    )
}
