/*
 * An image view that passes touches to a pinch detector, which keeps a running zoom level between
 * 1.0 and 2.0 and publishes it through scaleFactor. setScale seeds that level, and each pinch step
 * multiplies it by the detector's factor, clamps it, and pushes the result.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import g.r.b0
import kotlin.math.max
import kotlin.math.min

class GestureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    val scaleFactor = b0(1.0F)
    val listener = MyGestureListener(scaleFactor)

    private val detector = ScaleGestureDetector(context, listener)

    /**
     * The detector gets the event first, and super handles it only when the detector returns
     * false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)

    fun setScale(scale: Float) {
        listener.scale = scale
    }

    class MyGestureListener(private val scaleFactor: b0<Float>) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Starts at 0, so without setScale the first step gives 0 × factor = 0, which is clamped
         * up to 1.0.
         */
        var scale: Float = 0F

        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            return detector?.let {
                // Example: scale 1.5 and a step factor of 1.5 give 2.25, which is clamped to 2.0.
                this.scale *= it.scaleFactor
                // Don't let the object get too small or too large.
                this.scale = max(1.0f, min(this.scale, 2.0f))
                scaleFactor.setValue(this.scale)
                true
            } ?: false
        }
    }
}
