/*
 * Adapts RecyclerView.OnScrollListener to a RecyclerViewScrollEventDelegate by passing each
 * onScrolled call on unchanged; scroll state changes are not passed on.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollListenerAdapter(
    val scrollDelegate: RecyclerViewScrollEventDelegate
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollDelegate.onScrolled(recyclerView, dx, dy)
    }
}
