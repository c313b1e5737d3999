package org.belrelix.wtplant.app.view.util.extensions.views

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Implementation of [ViewPager.setCurrentItem] with settable animation configuration
 * Imitates [ViewPager.setCurrentItem(item: Int, smoothScroll: Boolean)]
 *
 * @param duration Time of animation
 * @param interpolator interpolates an output value for animation from an input value depending on how many milliseconds have passed from the animation start
 * @param pagePxWidth Viewpager page width (using for calculations). [ViewPager.getWidth] value uses by default
 */
fun ViewPager2.setCurrentItemAnimated(
    item: Int,
    duration: Long =
        context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong(),
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width,
    onAnimationEnd: () -> Unit = {}
) {
    // No animation runs here, but the callback still fires so callers can always rely on it.
    if (currentItem == item) {
        onAnimationEnd()
        return
    }

    // Signed pixel distance. For example, going from item 1 to 3 with 1080px pages gives 2160, and
    // going back gives -2160.
    val destPosition = (item - currentItem) * pagePxWidth

    var previousValue = 0
    var cancelled = false
    ValueAnimator.ofInt(0, destPosition).apply {
        this.interpolator = interpolator
        this.duration = duration
        addUpdateListener { animation ->
            val currentValue = animation.animatedValue as Int
            // fakeDragBy takes per-frame deltas, and a negative drag moves forward, hence the
            // negated difference from the previous frame.
            val currentDrag = -(currentValue - previousValue).toFloat()
            fakeDragBy(currentDrag)
            previousValue = currentValue
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                endFakeDrag()
                onAnimationEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancel also ends the fake drag so the pager is not left mid-drag, and completion
                // is still reported.
                cancelled = true
                endFakeDrag()
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }.start()
}
