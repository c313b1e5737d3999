/*
 * Runs looping tutorial animations on Views with ObjectAnimator and AnimatorSet: a bobbing bubble,
 * a pulsing capture button with a growing and fading shadow, and a shrinking FAB. The bubble and
 * FAB loop through INFINITE repeat counts with REVERSE mode. The capture pulse loops by calling
 * itself again from its final end callback, and the shared animatingCapture flag decides whether
 * that call happens. No method returns its animators, so callers hold no handle to cancel them.
 */
package org.belrelix.wtplant.app.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import org.belrelix.wtplant.app.view.util.dp

object TutorialAnimator {

    /**
     * Every animateCaptureButton call sets this to true, and the code here never sets it to false.
     * The end of each pulse cycle checks it.
     */
    var animatingCapture = false
    /**
     * Duration in milliseconds. The capture button's scale steps use 700 - 250 = 450 ms.
     */
    private const val animationDuration = 700L

    /**
     * Moves the view 8 dp up from initialPositionY and back, 700 ms each way, without end.
     */
    fun animateBubble(view: View, initialPositionY: Float = 0f) {
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            initialPositionY,
            initialPositionY - 8.dp,
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = animationDuration
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun animateCaptureButton(captureButton: View, captureShadow: ImageView) {
        animatingCapture = true
        // The end listener pins alpha at 0 so the shadow stays hidden after the fade.
        val shadowAlpha = ObjectAnimator.ofFloat(captureShadow, "alpha", 1f, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    captureShadow.alpha = 0f
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // The shadow grows to 14 times its size while it fades. All three animators run together
        // in the set below.
        val shadowScaleX = ObjectAnimator.ofFloat(captureShadow, "scaleX", 1f, 14f)
        val shadowScaleY = ObjectAnimator.ofFloat(captureShadow, "scaleY", 1f, 14f)

        // Waits 1000 ms and then runs for 600 ms, so the shadow is gone about 1600 ms after the
        // call.
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            startDelay = 1000
            duration = 600
            playTogether(shadowScaleX, shadowScaleY, shadowAlpha)
            start()
        }

        val scaleXAnimator = ObjectAnimator.ofFloat(captureButton, "scaleX", 1f, 1.1f)

        val scaleYAnimator = ObjectAnimator.ofFloat(captureButton, "scaleY", 1f, 1.1f)

        // The button scales up to 1.1 after the same 1000 ms delay and takes 450 ms, running
        // alongside the shadow.
        AnimatorSet().apply {
            startDelay = 1000
            duration = animationDuration - 250
            playTogether(scaleXAnimator, scaleYAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The scale-down to 1 is chained from here, so one cycle takes 1000 + 450 + 450 =
                // 1900 ms before the restart check.
                override fun onAnimationEnd(animation: Animator) {
                    val normalScaleXAnimator = ObjectAnimator.ofFloat(captureButton, "scaleX", 1.1f, 1f)

                    val normalScaleYAnimator = ObjectAnimator.ofFloat(captureButton, "scaleY", 1.1f, 1f)

                    AnimatorSet().apply {
                        duration = animationDuration - 250
                        playTogether(normalScaleXAnimator, normalScaleYAnimator)
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                // Loop the pulse while the tutorial capture animation is active
                                if (animatingCapture) {
                                    // Each new cycle builds fresh animators and replays the
                                    // shadow. If the flag is false at this point, the cycle simply
                                    // stops at normal scale.
                                    animateCaptureButton(captureButton, captureShadow)
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Shrinks the FAB to 90% and back on both axes without end.
     */
    fun animateFab(fab: View) {
        val scaleXAnimator = ObjectAnimator.ofFloat(fab, "scaleX", 1f, 0.9f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(fab, "scaleY", 1f, 0.9f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
            // The set's duration is applied to each child, so each half-cycle takes 700 ms.
            duration = animationDuration
            interpolator = LinearInterpolator()
            start()
        }
    }
}
