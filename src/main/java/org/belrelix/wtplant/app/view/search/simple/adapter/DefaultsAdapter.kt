/*
 * Builds the list shown before typing from one flat list of SearchItemUi values, mapping each item
 * class to a view type and each view type to a holder. Header, placeholder and recent rows are
 * bound directly. The single top-hot row hosts its own horizontal list, whose contents are
 * replaced on each bind. The diff callback treats the top-hot row and the placeholder as the same
 * item across updates, so their changes arrive as updates. A placeholder change carries a height
 * payload, which the three-argument bind handles by resizing only.
 */
package org.belrelix.wtplant.app.view.search.simple.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.common.CommonPlantViewHolder
import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.simple.model.EmptyRecentUi
import org.belrelix.wtplant.app.view.search.simple.model.HeaderUi
import org.belrelix.wtplant.app.view.search.simple.model.SearchPayloadRecentsHeight
import org.belrelix.wtplant.app.view.search.simple.model.TopHotUi
import org.belrelix.wtplant.app.view.support.ScrollListener
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchPlantBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchRecentEmptyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchTopHotContainerBinding

/**
 * What the name search shows before anything is typed: the most searched plants in a horizontal
 * row and the recent searches (or a placeholder when there are none), each under its header.
 * Scrolling the row, or touching the placeholder or a header, reports through the three
 * callbacks (the screen hides the keyboard).
 */
class DefaultsAdapter(
    private val onTopHotItemClicked: (String) -> Unit,
    private val onRecentItemClicked: (String) -> Unit,
    private val onTopHotScrolled: () -> Unit,
    private val onEmptyRecentTouched: () -> Unit,
    private val onHeaderTouched: () -> Unit,
) : ListAdapter<SearchItemUi, RecyclerView.ViewHolder>(DIFF_UTIL) {

    /**
     * The item class decides the view type, and any other SearchItemUi subtype throws. A new item
     * class therefore needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderUi -> VIEW_TYPE_HEADER
        is TopHotUi -> VIEW_TYPE_TOP_HOT
        is EmptyRecentUi -> VIEW_TYPE_EMPTY_RECENT
        is SearchPlantUi.Item -> VIEW_TYPE_RECENT
        else -> throw IllegalArgumentException("Unknown item ${getItem(position)}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(ItemSearchHeaderBinding.inflate(inflater, parent, false))
            VIEW_TYPE_TOP_HOT -> TopHotViewHolder(ItemSearchTopHotContainerBinding.inflate(inflater, parent, false))
            VIEW_TYPE_EMPTY_RECENT -> EmptyRecentViewHolder(ItemSearchRecentEmptyBinding.inflate(inflater, parent, false))
            // Recent searches reuse the common plant row, wired to the recent-item callback rather
            // than the top-hot one.
            VIEW_TYPE_RECENT -> CommonPlantViewHolder(
                ItemSearchPlantBinding.inflate(inflater, parent, false),
                onRecentItemClicked,
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's type picks the cast. It matches because getItemViewType and
        // onCreateViewHolder pair each item class with exactly one holder.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as HeaderUi)
            is TopHotViewHolder -> holder.bind(item as TopHotUi)
            is EmptyRecentViewHolder -> holder.bind(item as EmptyRecentUi)
            is CommonPlantViewHolder -> holder.bind(item as SearchPlantUi.Item)
        }
    }

    /**
     * Any case other than the placeholder with the height payload goes to the default
     * three-argument bind, which calls the full two-argument bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A height-only change of the placeholder resizes it without rebinding the row.
        if (holder is EmptyRecentViewHolder && payloads.contains(SearchPayloadRecentsHeight)) {
            holder.updateHeight(getItem(position) as EmptyRecentUi)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Reports a touch on the header as soon as the finger goes down, not on click.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class HeaderViewHolder(private val binding: ItemSearchHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HeaderUi) {
            binding.text.setText(item.title)
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) onHeaderTouched()
                // Returning false leaves the touch unconsumed, so the view's own handling and list
                // scrolling still receive it. Only ACTION_DOWN fires the callback, once per
                // gesture.
                false
            }
        }
    }

    /**
     * Each top-hot holder creates its inner adapter, layout manager and scroll listener once, so a
     * rebind only submits a new list.
     */
    inner class TopHotViewHolder(binding: ItemSearchTopHotContainerBinding) : RecyclerView.ViewHolder(binding.root) {
        private val topHotAdapter = TopHotAdapter(onTopHotItemClicked)

        init {
            binding.plantsList.apply {
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                layoutManager = linearLayoutManager
                adapter = topHotAdapter
                // Only the second callback of ScrollListener is wired, to onTopHotScrolled; the
                // first is a no-op.
                addOnScrollListener(ScrollListener(linearLayoutManager, {}, onTopHotScrolled))
            }
        }

        fun bind(item: TopHotUi) {
            // submitList diffs the new plants against the current ones off the main thread and
            // updates only the rows that changed.
            topHotAdapter.submitList(item.items)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class EmptyRecentViewHolder(private val binding: ItemSearchRecentEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EmptyRecentUi) {
            // A full bind applies the height too, so a new placeholder has its height before its
            // first layout.
            updateHeight(item)
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) onEmptyRecentTouched()
                false
            }
        }

        fun updateHeight(item: EmptyRecentUi) {
            // layoutParams is non-null because the view was inflated with its parent. Assigning
            // the params back is what makes the view lay out again with the new height.
            binding.root.layoutParams = binding.root.layoutParams.apply { height = item.height }
        }
    }

    companion object {
        /**
         * The values only need to differ from one another within this adapter.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TOP_HOT = 1
        private const val VIEW_TYPE_EMPTY_RECENT = 2
        private const val VIEW_TYPE_RECENT = 3

        private val DIFF_UTIL = object : DiffUtil.ItemCallback<SearchItemUi>() {
            // A recent item keeps its identity by id. The top-hot row and the placeholder each
            // count as one item whatever their content, so a changed list or height updates the
            // row in place instead of removing and inserting it. Headers match by equality, so a
            // header with a new title counts as a different item.
            override fun areItemsTheSame(oldItem: SearchItemUi, newItem: SearchItemUi): Boolean = when {
                oldItem is SearchPlantUi.Item && newItem is SearchPlantUi.Item -> oldItem.id == newItem.id
                oldItem is EmptyRecentUi && newItem is EmptyRecentUi -> true
                oldItem is TopHotUi && newItem is TopHotUi -> true
                else -> oldItem == newItem
            }

            // Full equality, so any differing field of the same item counts as a change.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: SearchItemUi, newItem: SearchItemUi): Boolean =
                oldItem == newItem

            // Called only for pairs judged the same item with different contents. Only the
            // placeholder gets a payload; every other change rebinds fully.
            override fun getChangePayload(oldItem: SearchItemUi, newItem: SearchItemUi): Any? =
                if (oldItem is EmptyRecentUi && newItem is EmptyRecentUi) SearchPayloadRecentsHeight else null
        }
    }
}
