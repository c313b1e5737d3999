/*
 * Receives onScrolled callbacks with the list and its dx and dy deltas.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewScrollEventDelegate {
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
}
