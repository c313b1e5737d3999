/*
 * Observer that registers itself with the given adapter on construction and stays registered until
 * unregisterFromAdapter is called; subclasses supply the callbacks.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapterDataObserver(
    val recyclerView: RecyclerView,
    val adapter: RecyclerView.Adapter<*>
) : RecyclerView.AdapterDataObserver() {

    init {
        adapter.registerAdapterDataObserver(this)
    }

    fun unregisterFromAdapter() {
        adapter.unregisterAdapterDataObserver(this)
    }

}
