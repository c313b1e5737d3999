package org.belrelix.wtplant.app.view.tutorial

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.BubbleViewBinding

/**
 * Full-screen tutorial overlay: dims everything but targetRectangle, shows a bubble under the
 * target and reports taps on the target. Every touch is consumed, so the screen below is blocked
 * while the overlay is shown.
 */
class HoleView(context: Context) : FrameLayout(context) {

    var targetRectangle: Rect = Rect()
        set(value) {
            field = value
            invalidate()
        }

    private var targetClickListener: TargetClickListener? = null

    private val dimPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.light_meter_overlay_background)
    }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val bubble = BubbleViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var bubbleAnimator: ObjectAnimator? = null

    init {
        setWillNotDraw(false)
        // The hole is cut out of the dim layer, which needs an offscreen layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setTargetClickListener(listener: TargetClickListener) {
        targetClickListener = listener
    }

    /**
     * Places the bubble right under the target.
     */
    fun showBubbleView() {
        if (bubble.root.parent == null) addView(bubble.root)
        bubble.root.translationY = targetRectangle.bottom.toFloat()
    }

    /**
     * Lets the bubble bob up and down under the target until the overlay is removed.
     */
    fun animateBubble() {
        val start = targetRectangle.bottom.toFloat()
        val offset = resources.displayMetrics.density * BUBBLE_OFFSET_DP
        bubbleAnimator = ObjectAnimator.ofFloat(bubble.root, View.TRANSLATION_Y, start, start + offset).apply {
            duration = BUBBLE_DURATION_MS
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        val radius = resources.displayMetrics.density * HOLE_RADIUS_DP
        canvas.drawRoundRect(RectF(targetRectangle), radius, radius, holePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP &&
            targetRectangle.contains(event.x.toInt(), event.y.toInt())
        ) {
            targetClickListener?.onTargetClicked()
        }
        return true
    }

    override fun onDetachedFromWindow() {
        bubbleAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val HOLE_RADIUS_DP = 16f
        const val BUBBLE_OFFSET_DP = 8f
        const val BUBBLE_DURATION_MS = 600L
    }
}
