/*
 * Wraps LinearSnapHelper with a scroll listener: once a drag or fling comes to rest, it asks the
 * snap helper which view it settled on. It then passes that view's adapter position to the
 * callback, but only when the position differs from the last one reported.
 */
package org.belrelix.wtplant.app.view.capture

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list's items to its centre and reports the position of the item that settles there.
 */
class CenterSnapHelper(private val onSnapped: (Int) -> Unit) : LinearSnapHelper() {

    private var snappedPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            val view = findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(view)
            // The callback fires only on a change. Settling again on the item already reported
            // calls nothing.
            if (position != snappedPosition) {
                snappedPosition = position
                onSnapped(position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)
    }
}
