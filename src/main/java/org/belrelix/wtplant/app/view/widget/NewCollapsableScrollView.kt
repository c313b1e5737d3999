/*
 * Grows or shrinks a scroll view's height with one reusable ValueAnimator. Each update writes the
 * animated int into layoutParams.height and reassigns the params so the new height is laid out.
 * setCollapsedState finishes any running run, records the state, aims the animator from the
 * current height to the target and starts it. With no animation the duration is 0, so the change
 * still goes through the same update path.
 */
package org.belrelix.wtplant.app.view.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ScrollView

/**
 * Scroll view that animates its height between the first [collapsedMaxViews] children of its
 * container (collapsed) and the full height of the container (expanded).
 */
class NewCollapsableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    var collapsedMaxViews = 1
    var isCollapsed = false
        private set

    /**
     * These int values are replaced by setIntValues before every start.
     */
    private val expandCollapseAnimator = ValueAnimator.ofInt(-1, -1)
        .setDuration(DEFAULT_ANIMATION_DURATION)

    init {
        initAnimator()
    }

    private fun onExpandCollapseAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedHeight = valueAnimator.animatedValue as Int
        updateHeight(animatedHeight)
    }

    private fun animatorReverse() {
        expandCollapseAnimator.reverse()
    }

    private fun animatorStart() {
        expandCollapseAnimator.start()
    }

    /**
     * Collapsed targets the sum of the first collapsedMaxViews child heights in the container, so
     * children of 40 and 60 with collapsedMaxViews 2 give 100. Expanded targets the container's
     * own height, so both need children that are already laid out.
     */
    private fun calculateEndAnimationPosition(isCollapsed: Boolean): Int {
        if (isCollapsed) {
            var end = 0
            repeat(collapsedMaxViews) {
                end += getContainer().getChildAt(it).height
            }
            return end
        }

        return getContainer().height
    }

    private fun getContainer(): ViewGroup {
        return getChildAt(0) as ViewGroup
    }

    private fun initAnimator() {
        expandCollapseAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandCollapseAnimator.addUpdateListener(this::onExpandCollapseAnimationUpdate)
    }

    private fun updateHeight(animatedHeight: Int) {
        val params = layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = animatedHeight
        layoutParams = params
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returns false without calling super, so this view consumes no touch events and is not
        // dragged to scroll.
        return false
    }

    fun setCollapsedState(isCollapsed: Boolean, withAnimation: Boolean = true) {
        if (expandCollapseAnimator.isRunning) {
            // end() jumps to the final value and applies it, so the new range starts from a
            // finished height rather than one cut off mid-animation.
            expandCollapseAnimator.end()
        }
        this.isCollapsed = isCollapsed

        val animationDuration = if (withAnimation) {
            DEFAULT_ANIMATION_DURATION
        } else {
            0L
        }
        expandCollapseAnimator.duration = animationDuration
        expandCollapseAnimator.setIntValues(
            /* start value = */ height,
            /* end value = */  calculateEndAnimationPosition(isCollapsed)
        )

        animatorStart()
    }

    fun toggleCollapsedState() {
        // Mid-animation, reversing heads back to the start height; isCollapsed flips back to the
        // state that height belongs to.
        if (expandCollapseAnimator.isRunning) {
            isCollapsed = !isCollapsed
            animatorReverse()
        } else {
            setCollapsedState(!isCollapsed, true)
        }
    }

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 200L
    }
}
