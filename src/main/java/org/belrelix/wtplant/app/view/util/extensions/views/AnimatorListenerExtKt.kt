/*
 * Builds an Animator.AnimatorListener from optional lambdas, so callers pass only the callbacks
 * they need and the rest do nothing.
 */
package org.belrelix.wtplant.app.view.util.extensions.views

import android.animation.Animator

inline fun AnimatorListener(
    crossinline onStart: Animator.AnimatorListener.(Animator) -> Unit = {},
    crossinline onEnd: Animator.AnimatorListener.(Animator) -> Unit = {},
    crossinline onCancel: Animator.AnimatorListener.(Animator) -> Unit = {},
    crossinline onRepeat: Animator.AnimatorListener.(Animator) -> Unit = {},
): Animator.AnimatorListener = object : Animator.AnimatorListener {
    // Each lambda gets the listener itself as receiver, so a callback can remove this very
    // listener from the animator.
    override fun onAnimationStart(animator: Animator) = onStart(this, animator)

    override fun onAnimationEnd(animator: Animator) = onEnd(this, animator)

    override fun onAnimationCancel(animator: Animator) = onCancel(this, animator)

    override fun onAnimationRepeat(animator: Animator) = onRepeat(this, animator)
}
