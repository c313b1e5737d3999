/*
 * Pinch gestures on this image view become a zoom value published through the scaleFactor
 * LiveData. Touch events go to a ScaleGestureDetector, whose listener multiplies its running scale
 * by each step's factor, clamps it and posts it. setScale only seeds that running value and does
 * not post it.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import kotlin.math.max
import kotlin.math.min

class GestureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val scaleFactor = MutableLiveData(1f)

    val listener = MyGestureListener(scaleFactor)
    private val detector = ScaleGestureDetector(context, listener)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return detector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    fun setScale(scale: Float) {
        listener.scale = scale
    }

    class MyGestureListener(
        private val scaleFactor: MutableLiveData<Float>
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        var scale = 0f

        override fun onScale(detector: ScaleGestureDetector?): Boolean {
            detector?.let {
                scale *= it.scaleFactor
                // Keeps scale between 1 and 2: a stored 1.5 times a step factor of 2 gives 3,
                // which is saved as 2.
                scale = max(1f, min(scale, 2f))
                scaleFactor.value = scale
                return true
            }
            return false
        }
    }
}
