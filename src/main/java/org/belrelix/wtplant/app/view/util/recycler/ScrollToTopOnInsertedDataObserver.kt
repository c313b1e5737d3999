/*
 * Watches adapter insertions and jumps the list to the first inserted position when new items land
 * at or above topPosition.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopOnInsertedDataObserver(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    private val topPosition: Int = 0
) : BaseRecyclerAdapterDataObserver(recyclerView, adapter) {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Skips inserts that make up the whole list, such as a first load into an empty adapter.
        if (positionStart <= topPosition && itemCount < adapter.itemCount) {
            recyclerView.scrollToPosition(positionStart)
        }
    }
}
