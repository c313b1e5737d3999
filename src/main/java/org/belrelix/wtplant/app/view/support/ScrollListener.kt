package org.belrelix.wtplant.app.view.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onScrollEndAction: () -> Unit,
    private val onScrollChangedAction: () -> Unit = { },
) : RecyclerView.OnScrollListener() {

    private var endScrolledPosition: Int = RecyclerView.NO_POSITION

    // When set, this count is used instead of the adapter's itemCount.
    var adapterRealItemCount: Int? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollChangedAction()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val positionLastItem: Int = layoutManager.findLastVisibleItemPosition()
        val numItems: Int = adapterRealItemCount ?: recyclerView.adapter?.itemCount ?: 0

        if (dy > 0) {
            // last item reached while scrolling down; fire once per position
            val bound = numItems - 1

            // Fires once per last position. For example, with 20 items it fires when position 19
            // becomes visible, and not again until reset.
            if (positionLastItem == bound && positionLastItem != endScrolledPosition) {
                endScrolledPosition = positionLastItem
                onScrollEndAction.invoke()
            }

        } else if (dy < 0) {
            // scrolled back up far enough to allow the end action again
            val bound = numItems - 3
            // Re-arms at or before the bound. With 20 items that is position 17 or earlier.
            if (positionLastItem <= bound) {
                resetLastEndScrolledPosition()
            }
        }

    }

    // Callers can also re-arm the end action directly.
    fun resetLastEndScrolledPosition() {
        endScrolledPosition = RecyclerView.NO_POSITION
    }
}
