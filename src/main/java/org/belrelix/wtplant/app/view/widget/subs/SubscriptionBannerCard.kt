/*
 * Shows a card holding a Lottie mail animation. It can play the animation once, with a completion
 * callback, or jump it to its first or last frame while it is idle. Each play attaches a one-shot
 * listener that removes itself when the animation ends or is cancelled.
 */
package org.belrelix.wtplant.app.view.widget.subs

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewSubscriptionBannerCardBinding

class SubscriptionBannerCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = ViewSubscriptionBannerCardBinding.inflate(LayoutInflater.from(context), this)

    fun playMailAnimation(onAnimationEnd: () -> Unit = {}) {
        // A call made while the animation is already running is ignored, and its callback is never
        // invoked.
        if (binding.mailLottieView.isAnimating) return
        binding.mailLottieView.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the listener here stops listeners from piling up across repeated
                    // plays and ensures the callback runs only once.
                    binding.mailLottieView.removeAnimatorListener(this)
                    onAnimationEnd.invoke()
                }
                // Cancellation also counts as completion, so the caller is notified either way.
                override fun onAnimationCancel(animation: Animator) {
                    binding.mailLottieView.removeAnimatorListener(this)
                    onAnimationEnd.invoke()
                }
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            }
        )
        binding.mailLottieView.playAnimation()
    }

    fun setMailAnimationToEnd() {
        // Has no effect while playing, so a running animation is not cut off.
        if (!binding.mailLottieView.isAnimating) {
            binding.mailLottieView.progress = 1f
        }
    }

    fun setMailAnimationToStart() {
        if (!binding.mailLottieView.isAnimating) {
            binding.mailLottieView.progress = 0f
        }
    }
}
