/*
 * A text view built on y that starts limited to two lines and, on click, animates its height
 * between a two-line height and the full text height. The ValueAnimator sets the layout height
 * directly, and WRAP_CONTENT is restored when it ends. maxLines is lifted to Int.MAX_VALUE when an
 * expand starts and set back to two only after a collapse finishes, so all lines stay drawn while
 * the view shrinks.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import g.b.h.y

private const val COLLAPSED_MAX_LINES = 2

class NewCollapsableTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : y(context, attrs, defStyle), View.OnClickListener {
    private lateinit var mAnimator: ValueAnimator
    private var isCollapsing = false
    /**
     * Collapsed means the target is the full layout height. Expanded means the target is the
     * bottom of the second line plus the layout's bottom padding. Both add the compound top and
     * bottom padding.
     */
    private fun animateTo(): Int {
        val lines = if (isCollapsed()) layout.height + paddingHeight
        else layout.getLineBottom(COLLAPSED_MAX_LINES - 1) + layout.bottomPadding + paddingHeight
        return lines
    }

    private fun animatorReverse() {
        // Flipping the flag tells onAnimationEnd whether the reversed run ends collapsed and needs
        // the line limit back.
        isCollapsing = !isCollapsing
        mAnimator.reverse()
    }

    private fun animatorStart() {
        mAnimator.start()
    }

    private val paddingHeight: Int
        private get() = compoundPaddingBottom + compoundPaddingTop

    private fun initAnimator() {
        // The -1 values are overwritten by setIntValues in onClick before each start.
        mAnimator = ValueAnimator.ofInt(-1, -1)
            .setDuration(500)
        mAnimator.interpolator = AccelerateDecelerateInterpolator()
        mAnimator.addUpdateListener { valueAnimator ->
            updateHeight(valueAnimator.animatedValue as Int)
        }
        mAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isCollapsed() && isCollapsing) maxLines =
                    COLLAPSED_MAX_LINES
                setWrapContent()
            }

            override fun onAnimationStart(animation: Animator) {
                // Lines are unlocked before the height starts growing so that the added space
                // shows text.
                if (isCollapsed()) {
                    isCollapsing = false
                    maxLines = Int.MAX_VALUE
                } else isCollapsing = true
            }
        })
    }

    private fun isCollapsed(): Boolean = Int.MAX_VALUE != maxLines

    private fun setWrapContent() {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
    }

    private fun updateHeight(animatedValue: Int) {
        val layoutParams = layoutParams
        layoutParams.height = animatedValue
        setLayoutParams(layoutParams)
    }

    override fun onClick(view: View) {
        if (mAnimator.isRunning) {
            animatorReverse()
        } else {
            val animateTo = animateTo()
            // The animation starts from the current measured height, so it begins wherever the
            // view currently is.
            mAnimator.setIntValues(height, animateTo)
            animatorStart()
        }
    }

    init {
        // Runs at construction, so mAnimator is initialised before any click can reach onClick.
        maxLines = COLLAPSED_MAX_LINES
        setOnClickListener(this)
        initAnimator()
    }
}
