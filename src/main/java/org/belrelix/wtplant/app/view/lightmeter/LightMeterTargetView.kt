/*
 * Draws a dimmed overlay across the whole view with a clear circular hole in the middle, plus a
 * pie-shaped fill that sweeps clockwise from the top by angle degrees. onMeasure sets the radius
 * to half the measured width before drawing. A software layer lets the CLEAR paint erase the
 * overlay inside this view's own layer.
 */
package org.belrelix.wtplant.app.view.lightmeter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class LightMeterTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Sweep in degrees. Setting it does not call invalidate, so a new value appears only on the
     * next draw.
     */
    var angle = 0f

    private val targetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private val overlayPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.light_meter_overlay_background)
    }

    private val animationPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.light_meter_animation_value)
        isAntiAlias = true
    }

    private var circleRadius = 0

    init {
        bringToFront()
        // CLEAR needs an offscreen layer, so it erases only the overlay just drawn here and leaves
        // the content beneath it visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Order matters: the overlay is drawn first, the circle then erases it, and the arc fills
        // part of the hole.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        canvas.drawCircle(width / 2f, height / 2f, circleRadius.toFloat(), targetPaint)

        // Bounds are the circle's bounding square and useCenter is true, so a pie slice is drawn;
        // starting at 270 (top), an angle of 90 fills the top-right quarter.
        canvas.drawArc(
            (width / 2 - circleRadius).toFloat(),
            (height / 2 - circleRadius).toFloat(),
            (width / 2 + circleRadius).toFloat(),
            (height / 2 + circleRadius).toFloat(),
            270f,
            angle,
            true,
            animationPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The radius depends on width only, so if the view is wider than tall, the circle extends
        // past the top and bottom edges.
        circleRadius = measuredWidth / 2
    }
}
