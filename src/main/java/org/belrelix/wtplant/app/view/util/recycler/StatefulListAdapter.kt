/*
 * Contract for adapters that save and restore per-item view holder state as Parcelables, keyed by
 * each holder's stateKey.
 */
package org.belrelix.wtplant.app.view.util.recycler

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

interface StatefulListAdapter {

    interface StatefulViewHolder {

        val stateKey: String

        fun saveState(): Parcelable?
    }

    fun saveStates(recyclerView: RecyclerView? = null): Map<String, Parcelable>

    fun restoreStates(states: Map<String, Parcelable>)
}
