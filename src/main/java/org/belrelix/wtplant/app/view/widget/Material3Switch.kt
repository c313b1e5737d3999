/*
 * Draws a two-state switch as a rounded track with a round thumb, and both the shapes and the
 * colors follow one progress value where 0 means unchecked and 1 means checked. The init block
 * reads the styled attributes and the starting state, then sets the progress and paint colors
 * directly. setChecked either jumps the progress or runs a ValueAnimator whose updates recolor the
 * paints and invalidate. onDraw then paints the track before the thumb. Clicks pass through a
 * wrapper listener that can toggle the state, then notify the Boolean listener and then any click
 * listener set from outside.
 */
package org.belrelix.wtplant.app.view.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Checkable
import androidx.annotation.ColorInt
import kotlin.math.max
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class Material3Switch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    /**
     * thumbPaint, trackPaint and trackStrokePaint get their colors only from setPaintsColors, so
     * that method must run after any color or progress change.
     */
    private val thumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackStrokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private var listener: ((Boolean) -> Unit)? = null

    private var isChecked: Boolean = false
    /**
     * The unchecked thumb is drawn at this fraction of the checked thumb's size.
     */
    private var thumbUnselectedSizePercent = 0.6666667f
    private var checkableOnClick: Boolean = true

    @ColorInt
    private var thumbColor: Int = 0

    @ColorInt
    private var thumbSelectedColor = 0

    @ColorInt
    private var trackColor = 0

    @ColorInt
    private var trackSelectedColor = 0

    private val checkingInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    /**
     * 0 draws the unchecked look and 1 the checked look; values in between occur only while
     * checkingAnimator runs.
     */
    private var checkingAnimationProgress = 0f
    private var checkingAnimator: ValueAnimator? = null

    private val argbEvaluator = ArgbEvaluator()

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.Material3Switch,
            0,
            R.style.WTPlant_Widget_Material3Switch
        )
        val minWidth = array.getDimensionPixelSize(R.styleable.Material3Switch_android_minWidth, 0)
        val minHeight = array.getDimensionPixelSize(R.styleable.Material3Switch_android_minHeight, 0)
        isChecked = array.getBoolean(R.styleable.Material3Switch_android_checked, false)
        thumbColor = array.getColor(R.styleable.Material3Switch_switchThumbColor, Color.GRAY)
        thumbSelectedColor = array.getColor(R.styleable.Material3Switch_switchThumbColorSelected, Color.WHITE)
        trackColor = array.getColor(R.styleable.Material3Switch_switchTrackColor, Color.LTGRAY)
        trackSelectedColor = array.getColor(R.styleable.Material3Switch_switchTrackColorSelected, Color.CYAN)
        trackStrokePaint.strokeWidth =
            array.getDimension(
                R.styleable.Material3Switch_switchTrackStrokeWidth,
                resources.getDimension(R.dimen.material3_switch_track_stroke_width)
            )
        checkableOnClick = array.getBoolean(R.styleable.Material3Switch_checkableOnClick, true)
        array.recycle()

        // Each minimum is the larger of the minWidth/minHeight attribute and the dimen resource,
        // so a layout can make the switch bigger but never smaller than the resource size.
        minimumWidth = max(minWidth, resources.getDimensionPixelSize(R.dimen.material3_switch_min_width))
        minimumHeight = max(minHeight, resources.getDimensionPixelSize(R.dimen.material3_switch_min_height))

        // Passing null still installs the wrapper from setOnClickListener, so taps reach
        // onSwitchClick even when no outside listener is ever set.
        setOnClickListener(null)
        // setChecked returns early when the state is unchanged, so sync the progress with the initial state here
        checkingAnimationProgress = if (isChecked) 1f else 0f
        setPaintsColors()
        setChecked(isChecked, false)
    }

    private fun onCheckingAnimationUpdate(animator: ValueAnimator) {
        checkingAnimationProgress = animator.animatedValue as Float
        setPaintsColors()
        invalidate()
    }

    /**
     * With checkableOnClick the state flips first and the listener gets the new state. Without it
     * the state stays as it is and the listener gets the requested opposite value, so the caller
     * decides whether to call setChecked.
     */
    private fun onSwitchClick(listener: OnClickListener?, view: View) {
        if (checkableOnClick) {
            toggle()
            this.listener?.invoke(isChecked)
        } else {
            this.listener?.invoke(!isChecked)
        }

        listener?.onClick(view)
    }

    private fun drawThumb(canvas: Canvas) {
        // Example with height 30 and width 50: radiusSelected is 22.5 and radiusUnselected is 15.
        // Halving gives a drawn radius of 7.5 at progress 0 and 11.25 at progress 1, while cx
        // moves from 15 to 35, so the thumb stays one half-height in from each end.
        val radiusSelected = height * 0.75f

        val radiusUnselected = thumbUnselectedSizePercent * radiusSelected
        val radius = (radiusUnselected + (radiusSelected - radiusUnselected) * checkingAnimationProgress) / 2
        val cx = height / 2f + (width - height) * checkingAnimationProgress
        val cy = height / 2f

        canvas.drawOval(cx - radius, cy - radius, cx + radius, cy + radius, thumbPaint)
    }

    private fun drawTrack(canvas: Canvas) {
        val radius = height / 2f

        val strokeWidth = trackStrokePaint.strokeWidth
        // The outline is inset by half its stroke width so the stroke lies fully inside the view.
        // For example, a stroke of 2 gives a rect from 1 to width minus 1.
        val offset = strokeWidth / 2

        val rect = RectF(
            0f + offset,
            0f + offset,
            width - offset,
            height - offset
        )

        canvas.drawRoundRect(rect, radius, radius, trackPaint)

        if (trackStrokePaint.strokeWidth > 0) {
            canvas.drawRoundRect(rect, radius, radius, trackStrokePaint)
        }
    }

    private fun setPaintsColors() {
        // ArgbEvaluator blends each channel linearly by the progress, so at 0.5 each paint sits
        // halfway between its unchecked and checked color.
        thumbPaint.color = argbEvaluator.evaluate(checkingAnimationProgress, thumbColor, thumbSelectedColor) as Int
        trackPaint.color = argbEvaluator.evaluate(checkingAnimationProgress, trackColor, trackSelectedColor) as Int
        if (trackStrokePaint.strokeWidth > 0) {
            trackStrokePaint.color = argbEvaluator.evaluate(checkingAnimationProgress, thumbColor, trackSelectedColor) as Int
        }
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs from the parent are dropped, so the view always measures to exactly
        // its minimum width and height.
        setMeasuredDimension(minimumWidth, minimumHeight)
    }

    override fun setChecked(checked: Boolean) {
        setChecked(checked, true)
    }

    /**
     * Register a callback to be invoked when this view is clicked. The click first toggles the
     * switch (when checkableOnClick is set) and notifies the switch listener, then calls the
     * given listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener { view ->
            onSwitchClick(onClickListener, view)
        }
    }

    fun setSwitchOnClickListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * The switch redraws only when the color actually changes. Recomputing from the current
     * progress also recolors a switch in mid-animation.
     */
    fun setThumbColor(@ColorInt color: Int) {
        if (color != thumbColor) {
            thumbColor = color
            setPaintsColors()
            invalidate()
        }
    }

    fun setThumbSelectedColor(@ColorInt color: Int) {
        if (color != thumbSelectedColor) {
            thumbSelectedColor = color
            setPaintsColors()
            invalidate()
        }
    }

    fun setTrackColor(@ColorInt color: Int) {
        if (color != trackColor) {
            trackColor = color
            setPaintsColors()
            invalidate()
        }
    }

    fun setTrackSelectedColor(@ColorInt color: Int) {
        if (color != trackSelectedColor) {
            trackSelectedColor = color
            setPaintsColors()
            invalidate()
        }
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * Returns early if the state is unchanged, so repeat calls neither restart the animation nor
     * redraw.
     */
    fun setChecked(checked: Boolean, animated: Boolean) {
        if (isChecked == checked) {
            return
        }

        isChecked = checked

        // Starting from the running animator's current value keeps a reversal smooth. For example,
        // toggling at progress 0.4 animates 0.4 to 0 instead of jumping to 1 first.
        val currentProgress = (checkingAnimator?.animatedValue as? Float) ?: checkingAnimationProgress
        // The old animator is cancelled before a new one starts or the progress is set, so two
        // animators never write the progress at the same time.
        checkingAnimator?.cancel()
        if (animated) {
            val targetProgress = if (checked) 1f else 0f
            checkingAnimator = ValueAnimator.ofFloat(currentProgress, targetProgress)
                .apply {
                    duration = DEFAULT_ANIMATION_DURATION
                    interpolator = checkingInterpolator
                    addUpdateListener { onCheckingAnimationUpdate(it) }
                }.also { it.start() }
        }
        else {
            checkingAnimationProgress = if (checked) 1f else 0f
            setPaintsColors()
            invalidate()
        }
    }

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 120L
    }
}
