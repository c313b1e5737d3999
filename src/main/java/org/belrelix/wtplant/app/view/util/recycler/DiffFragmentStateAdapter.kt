/*
 * A ViewPager2 fragment adapter backed by a list that is diffed on every reassignment. submitList
 * stores the new list, and the observable delegate then runs DiffUtil between the old and new
 * lists using the supplied item callback. It dispatches the resulting insert, remove, move and
 * change events to this adapter.
 */
package org.belrelix.wtplant.app.view.util.recycler

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlin.properties.Delegates

abstract class DiffFragmentStateAdapter<T : Any>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val diffCallback: DiffUtil.ItemCallback<T>,
    initialItems: List<T> = emptyList()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The callback runs synchronously on the calling thread after the field already holds the new
     * list, so getItemCount reports the new size while the events are dispatched.
     */
    private var items: List<T> by Delegates.observable(initialItems) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                diffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                diffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

            override fun getNewListSize(): Int = newList.size

            override fun getOldListSize(): Int = oldList.size

        }).dispatchUpdatesTo(AdapterListUpdateCallback(this))

    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    fun submitList(list: List<T>?) {
        // A null list empties the pager, producing removal events for every old item.
        items = list ?: emptyList()
    }

}
