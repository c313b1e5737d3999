/*
 * A button that switches between an outlined look and a solid look, either at once or with an
 * animated transition. The inflated layout holds a text button over a ProgressBar whose level
 * tracks the look: MIN in the outline state and MAX in the solid state, while the text colour
 * blends between outlineColor and fillColor. init reads styled attributes for the starting state,
 * both texts, horizontal padding and outline colour. outlineState is shared by isOutline and
 * setOutlineAnimated, and each of them updates it before any drawing changes.
 */
package org.belrelix.wtplant.app.view.widget

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import org.belrelix.wtplant.app.view.util.dp

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewAnimatedOutlineBtnBinding

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import kotlin.math.roundToInt

class AnimatedOutlineButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    private val binding: ViewAnimatedOutlineBtnBinding = ViewAnimatedOutlineBtnBinding.inflate(LayoutInflater.from(context), this)
    private val argbEvaluator = ArgbEvaluator()
    private val valueInterpolator = AccelerateDecelerateInterpolator()

    private var valueAnimator: ValueAnimator? = null

    private var outlineColor = context.getColor(R.color.orange_accent)
    private var fillColor = context.getColor(R.color.white)

    private var outlineText: CharSequence? = null
    private var solidText: CharSequence? = null

    private var outlineState = false

    var isOutline: Boolean
        get() = outlineState
        set(value) {
            // Returns early when the state already matches, so setting the same value does not
            // reapply text and colours.
            if (outlineState == value) return
            outlineState = value
            updateText(value)
            updateOutlineColors(value)
        }

    init {
        binding.progress.min = MIN
        binding.progress.max = MAX
        // The typed array must be recycled after all reads, which happens at the end of this
        // block.
        context.obtainStyledAttributes(attributeSet, R.styleable.AnimatedOutlineButton).apply {
            // Writes the field directly instead of using isOutline, because the setter would
            // return early when the attribute matches the initial false and would run before the
            // texts are read.
            outlineState = getBoolean(R.styleable.AnimatedOutlineButton_isOutline, false)
            outlineText = getString(R.styleable.AnimatedOutlineButton_outlineText)
            solidText = getString(R.styleable.AnimatedOutlineButton_solidText)

            // Only start and end padding come from the attributes and go to the inner button; top
            // and bottom keep the button's own values, and a missing attribute gives 0.
            binding.button.setPaddingRelative(
                getDimensionPixelSize(R.styleable.AnimatedOutlineButton_android_paddingStart, 0),
                binding.button.paddingTop,
                getDimensionPixelSize(R.styleable.AnimatedOutlineButton_android_paddingEnd, 0),
                binding.button.paddingBottom,
            )

            // The current colour is the default, so the drawables are only recoloured when the
            // attribute names a different colour.
            getColor(R.styleable.AnimatedOutlineButton_outlineColor, outlineColor).also { color ->
                if (color != outlineColor) {
                    outlineColor = color
                    binding.progress.setBackgroundStrokeColor(outlineColor)
                    binding.progress.setProgressColorFilter(outlineColor)
                }
            }

            recycle()
        }

        // Applies text and colours once, after every attribute has been read.
        updateText(outlineState)
        updateOutlineColors(outlineState)
    }

    /**
     * Forwards to the inner button, so clicks on it reach the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    fun setOutlineAnimated(
        outline: Boolean,
        duration: Long,
        updateTextOnAnimationEnd: Boolean = false
    ) {
        // A call made while an animation runs is dropped, not queued, and the running animation is
        // not cancelled.
        if (outlineState == outline || valueAnimator?.isRunning == true) return
        outlineState = outline
        // Going to outline animates the level from 1000 down to 0; going to solid animates it from
        // 0 up to 1000.
        val valueAnimator = ValueAnimator.ofInt(
            if (outline) MAX else MIN,
            if (!outline) MAX else MIN,
        ).apply {
            interpolator = valueInterpolator
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.progress.setProgress(value, false)
                // value times FRACTION lies in 0..1, so at 1000 the blend fraction is 0 and gives
                // fillColor, at 0 it gives outlineColor, and at 500 the colour is halfway between
                // them.
                val color = argbEvaluator.evaluate(1f - value * FRACTION, fillColor, outlineColor) as Int
                binding.button.setTextColor(color)
            }
            if (updateTextOnAnimationEnd) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        updateText(outline)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            } else {
                // Without the end listener, the text switches as soon as the animator is built,
                // before the colours start moving.
                updateText(outline)
            }
        }
        valueAnimator.start()
        // Kept so the next call can check whether an animation is still running.
        this.valueAnimator = valueAnimator
    }

    /**
     * Instant counterpart to the animated path, setting the same end values the animation reaches.
     */
    private fun updateOutlineColors(outline: Boolean) {
        if (outline) {
            binding.button.setTextColor(outlineColor)
            binding.progress.setProgress(MIN, false)
        } else {
            binding.button.setTextColor(fillColor)
            binding.progress.setProgress(MAX, false)
        }
    }

    private fun updateText(outline: Boolean) {
        binding.button.text = if (outline) outlineText else solidText
    }

    /**
     * SRC_IN tints the drawable with color while keeping its alpha shape.
     */
    private fun Drawable.setColorFilter(@ColorInt color: Int, mode: BlendModeCompat = BlendModeCompat.SRC_IN) {
        colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
    }

    private fun ProgressBar.setProgressColorFilter(color: Int) {
        // Throws if the layout's progress drawable is not a LayerDrawable whose progress layer is
        // a ClipDrawable.
        val progressDrawable = progressDrawable as LayerDrawable
        val progress =
            progressDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
        progress.setColorFilter(color)
    }

    private fun ProgressBar.setBackgroundStrokeColor(color: Int) {
        val progressDrawable = progressDrawable as LayerDrawable
        val background =
            progressDrawable.findDrawableByLayerId(android.R.id.background) as GradientDrawable
        // Stroke width is 1.dp rounded to an int; only the colour changes here.
        background.setStroke(1.dp.roundToInt(), color)
    }

    companion object {

        private const val MIN = 0
        private const val MAX = 1000
        /**
         * Converts a level in MIN..MAX to a fraction in 0..1; the range of 1000 steps keeps the
         * animation smooth.
         */
        private const val FRACTION = 1f / MAX
    }
}
