package org.belrelix.wtplant.app.view.util.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Should be used with horizontal recycler VH in vertical recycler
 **/
class InnerRecyclerItemDisallowScrollTouchListener : RecyclerView.OnItemTouchListener {

    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Claims the gesture at the start so the outer list does not steal a horizontal swipe.
            rv.parent.requestDisallowInterceptTouchEvent(true)
            initialX = e.rawX
            initialY = e.rawY
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val xDistance = abs(e.rawX - initialX)
            val yDistance = abs(e.rawY - initialY)
            // let the parent intercept the gesture if we are scrolling vertically in our horizontal recycler
            if (yDistance > xDistance) {
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Never consumes events; this only controls whether the parent may intercept.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { /* no-op */ }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { /* no-op */ }

}
