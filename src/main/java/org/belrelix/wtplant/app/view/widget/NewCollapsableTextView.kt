/*
 * Shows text capped at collapsedMaxLines lines and animates the view's height between that capped
 * size and the full text height. isCollapsed is derived from maxLines, so the animator listener
 * changes maxLines: at the start of an expand and at the end of a collapse. isCollapsing carries
 * the direction across reversals. originalText keeps the caller's text, while ellipsized copies go
 * through super.setText. onLayout reapplies or removes the ellipsis after each layout.
 */
package org.belrelix.wtplant.app.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.belrelix.wtplant.app.view.util.extensions.views.calculateTextLinesCount
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class NewCollapsableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var collapsedMaxLines: Int = DEFAULT_COLLAPSED_MAX_LINES
    /**
     * setCollapsedState sets the start and end heights before each start, and sets the duration to
     * 0 when no animation is wanted.
     */
    private val expandCollapseAnimator: ValueAnimator = ValueAnimator.ofInt(-1, -1).setDuration(DEFAULT_ANIMATION_DURATION)

    private var ellipsizeLastLine: Boolean = true

    /**
     * An expand in progress has already lifted maxLines, so it already reads as not collapsed.
     */
    val isCollapsed: Boolean
        get() = maxLines == collapsedMaxLines

    /**
     * Set when a collapse starts and flipped by animatorReverse, so onAnimationEnd knows which
     * state to settle in.
     */
    private var isCollapsing = false
    private var originalText: CharSequence? = null

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.NewCollapsableTextView)
        collapsedMaxLines = arr.getInt(R.styleable.NewCollapsableTextView_collapsedMaxLines, DEFAULT_COLLAPSED_MAX_LINES)
        arr.recycle()

        maxLines = collapsedMaxLines
        initAnimator()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Text that fits needs no ellipsis, so the stored text is restored. Otherwise the ellipsis
        // is applied only while idle and collapsed.
        if (lineCount <= collapsedMaxLines) {
            deEllipsizeText()
        } else if (!expandCollapseAnimator.isRunning && isCollapsed) {
            ellipsizeText()
        }
    }

    fun setCollapsedState(isCollapsed: Boolean, withAnimation: Boolean = true) {
        if (expandCollapseAnimator.isRunning) {
            // Ending a running animation fires onAnimationEnd first, so maxLines and isCollapsed
            // are settled before the checks below.
            expandCollapseAnimator.end()
        }
        // There is nothing to animate when the text fits in the collapsed line count or the view
        // is already in the requested state.
        if (lineCount <= collapsedMaxLines || isCollapsed == this.isCollapsed) {
            return
        }
        expandCollapseAnimator.duration = if (withAnimation) DEFAULT_ANIMATION_DURATION else 0
        expandCollapseAnimator.setIntValues(height, calculateEndAnimationPosition(isCollapsed))
        animatorStart()
    }

    /**
     * Defines whether the last visible line gets an ellipsis while collapsed
     */
    fun setEllipsizeLastLine(ellipsize: Boolean) {
        this@NewCollapsableTextView.ellipsizeLastLine = ellipsize
    }

    /**
     * Public override to maintain overriding behavior on TextView
     */
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        originalText = text
        super.setText(text, type)
    }

    fun setMaxLinesToCollapse(lines: Int) {
        // maxLines changes first because isCollapsed compares the two values: raising only
        // collapsedMaxLines from 2 to 3 would leave maxLines at 2 and read as expanded.
        if (isCollapsed) {
            maxLines = lines
        }
        collapsedMaxLines = lines
    }

    fun toggleCollapsedState(withAnimation: Boolean = true) {
        if (expandCollapseAnimator.isRunning) {
            // A toggle during an animation reverses it from its current height.
            animatorReverse()
        } else {
            setCollapsedState(!isCollapsed, withAnimation)
        }
    }

    fun willTextBeEllipsized(width: Int, text: CharSequence): Boolean {
        val hypotheticalLines = calculateTextLinesCount(text, width)
        return hypotheticalLines > collapsedMaxLines
    }

    private fun calculateEndAnimationPosition(isCollapsed: Boolean): Int {
        return if (isCollapsed) {
            compoundPaddingTop + layout.getLineBottom(collapsedMaxLines - 1) + layout.bottomPadding + compoundPaddingBottom
        } else {
            compoundPaddingTop + layout.height + compoundPaddingBottom
        }
    }

    private fun initAnimator() {
        expandCollapseAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandCollapseAnimator.addUpdateListener { valueAnimator ->
            updateHeight(valueAnimator.animatedValue as Int)
        }
        expandCollapseAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // Being collapsed here means the run is an expand, so maxLines is lifted and the
                // full text restored before the height grows.
                if (isCollapsed) {
                    isCollapsing = false
                    // if we don't remove this temporarily, it will squeeze TextView to collapsedMaxLines
                    maxLines = Int.MAX_VALUE
                    deEllipsizeText()
                } else {
                    isCollapsing = true
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a finished collapse caps maxLines and ellipsizes. A finished expand keeps
                // maxLines at Int.MAX_VALUE.
                if (!isCollapsed && isCollapsing) {
                    maxLines = collapsedMaxLines
                    ellipsizeText()
                    isCollapsing = false
                }
                setWrapContent()
            }
        })
    }

    private fun ellipsizeText() {
        val text = originalText ?: return

        val updatedText =  if (ellipsizeLastLine) {
            val lastLineIndex = collapsedMaxLines - 1
            val lineStart = layout.getLineStart(lastLineIndex)
            // The end is capped at the text's last index, so the final character of the whole text
            // never enters lastLine.
            val lineEnd = kotlin.math.min(layout.getLineEnd(lastLineIndex), text.lastIndex)
            val lastLine = text.subSequence(lineStart, lineEnd).toString()
            SpannableStringBuilder(text).apply {
                // a last line shorter than the postfix is replaced as a whole
                if (lastLine.length < ELLIPSIZE_POSTFIX.length) {
                    replace(lineStart, lineEnd, ELLIPSIZE_POSTFIX)
                } else {
                    val lastLineLastChar = lastLine[lastLine.lastIndex]
                    // A trailing surrogate is replaced together with the char before it, so two
                    // chars are removed.
                    if (lastLineLastChar.isSurrogate()) {
                        replace(lineEnd - SURROGATE_LENGTH, lineEnd, ELLIPSIZE_POSTFIX)
                    } else if (lastLine.length > 1) {
                        val lastLineSecondLastChar = lastLine[lastLine.lastIndex - 1]
                        if (lastLineSecondLastChar.isSurrogate()) {
                            // When the second-to-last char is a surrogate, three chars are
                            // replaced, one fewer than the postfix length.
                            replace(lineEnd - ELLIPSIZE_POSTFIX.length + 1, lineEnd, ELLIPSIZE_POSTFIX)
                        } else {
                            // A line ending "world" becomes "w..." plus a newline, which pushes
                            // the rest of the text onto a line that maxLines hides.
                            replace(lineEnd - ELLIPSIZE_POSTFIX.length, lineEnd, ELLIPSIZE_POSTFIX)
                        }
                    } else {
                        replace(lineEnd - ELLIPSIZE_POSTFIX.length, lineEnd, ELLIPSIZE_POSTFIX)
                    }
                }
            }
        } else {
            text
        }
        // Bypassing the override keeps the full text in originalText.
        setTextNoCaching(updatedText)
    }

    private fun setTextNoCaching(text: CharSequence?) {
        super.setText(text, TextView.BufferType.NORMAL)
    }

    private fun animatorStart() {
        expandCollapseAnimator.start()
    }

    private fun deEllipsizeText() {
        setText(originalText)
    }

    private fun setWrapContent() {
        val layoutParams = this@NewCollapsableTextView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
    }

    private fun updateHeight(animatedValue: Int) {
        val layoutParams = this@NewCollapsableTextView.layoutParams
        layoutParams.height = animatedValue
        setLayoutParams(layoutParams)
    }

    private fun animatorReverse() {
        // The flag is flipped before reversing so that onAnimationEnd applies the state the
        // reversed run now ends in.
        isCollapsing = !isCollapsing
        expandCollapseAnimator.reverse()
    }

    companion object {

        private const val DEFAULT_ANIMATION_DURATION = 200L
        private const val DEFAULT_COLLAPSED_MAX_LINES = 2

        private const val ELLIPSIZE_POSTFIX = "...\n"
        private const val SURROGATE_LENGTH = 2
    }
}
