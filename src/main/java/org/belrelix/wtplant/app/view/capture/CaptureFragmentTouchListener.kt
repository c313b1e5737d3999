/*
 * Sends every touch on a view to a scale gesture detector and consumes the event.
 */
package org.belrelix.wtplant.app.view.capture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class CaptureFragmentTouchListener(
    private val scaleGestureDetector: ScaleGestureDetector
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // performClick runs on every event, not only on taps; returning true keeps the rest of the
        // gesture arriving.
        view.performClick()
        scaleGestureDetector.onTouchEvent(event)
        return true
    }
}
