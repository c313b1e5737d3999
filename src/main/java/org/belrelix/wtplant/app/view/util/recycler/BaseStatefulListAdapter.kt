/*
 * A ListAdapter that keeps per-item Parcelable states keyed by each holder's stateKey, seeded from
 * the constructor map. States are captured when a holder is recycled and, during saveStates, from
 * every holder still attached to the RecyclerView; restoreStates replaces the whole map.
 */
package org.belrelix.wtplant.app.view.util.recycler

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseStatefulListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    states: Map<String, Parcelable>,
    diff: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diff), StatefulListAdapter {

    val savedStates = states.toMutableMap()

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        if (holder is StatefulListAdapter.StatefulViewHolder) {
            // A null saveState result leaves any earlier entry for that key in place.
            holder.saveState()?.let { savedStates[holder.stateKey] = it }
        }
    }

    override fun restoreStates(states: Map<String, Parcelable>) {
        savedStates.clear()
        savedStates.putAll(states)
    }

    override fun saveStates(recyclerView: RecyclerView?): Map<String, Parcelable> {
        if (recyclerView != null) {
            for (childIndex in 0 until recyclerView.childCount) {
                val holder = recyclerView
                    .getChildViewHolder(recyclerView.getChildAt(childIndex))
                if (holder is StatefulListAdapter.StatefulViewHolder) {
                    holder.saveState()?.let { savedStates[holder.stateKey] = it }
                }
            }
        }
        // Returns the live mutable map itself, so later recycling keeps changing what the caller
        // holds.
        return savedStates
    }

}
