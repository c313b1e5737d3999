/*
 * Shows filter collections as a RecyclerView list. Each row has an image, a name and a selected
 * state, and tapping a row passes its bound item to the callback given to the constructor. The
 * diff callback matches rows by type. When only isSelected changes, it sends a payload so the
 * holder redraws just the selection views and leaves the image and text alone.
 */
package org.belrelix.wtplant.app.view.search.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.filter.model.SearchFilterCollectionItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchFilterCollectionBinding

class SearchFiltersCollectionAdapter(
    private val onItemClickListener: (SearchFilterCollectionItemUi) -> Unit
) : ListAdapter<SearchFilterCollectionItemUi, SearchFiltersCollectionAdapter.ViewHolder>(diff) {

    /**
     * Passes an empty payload list, so this path always does a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val item = getItem(position)
        holder.bind(item, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchFilterCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(
        private val binding: ItemSearchFilterCollectionBinding,
        onItemClickListener: (SearchFilterCollectionItemUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // itemModel is read when the row is tapped, not here, so a recycled holder reports the
            // item it was last bound to.
            binding.root.setOnClickListener { onItemClickListener(itemModel) }
        }

        private lateinit var itemModel: SearchFilterCollectionItemUi

        /**
         * One flag drives three views: the icon's visibility and the selected state of both the
         * card and the name.
         */
        private fun bindSelected(isSelected: Boolean) {
            binding.selectedIcon.isVisible = isSelected
            binding.imageCard.isSelected = isSelected
            binding.name.isSelected = isSelected
        }

        fun bind(item: SearchFilterCollectionItemUi, payloads: List<Any>) {
            // Both branches below need itemModel updated, so a click after a selection-only rebind
            // still reports the newest item.
            itemModel = item
            // A selection-only change just refreshes the selected state
            if (payloads.contains(PAYLOAD_SELECTED)) {
                bindSelected(item.isSelected)
            } else {
                binding.image.setImageResource(item.imageRes)
                binding.name.setText(item.nameUi)
                bindSelected(item.isSelected)
            }
        }
    }

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        private val diff: DiffUtil.ItemCallback<SearchFilterCollectionItemUi> = object : DiffUtil.ItemCallback<SearchFilterCollectionItemUi>() {
            override fun areContentsTheSame(
                oldItem: SearchFilterCollectionItemUi,
                newItem: SearchFilterCollectionItemUi
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: SearchFilterCollectionItemUi,
                newItem: SearchFilterCollectionItemUi
            ): Boolean = oldItem.type == newItem.type

            override fun getChangePayload(
                oldItem: SearchFilterCollectionItemUi,
                newItem: SearchFilterCollectionItemUi
            ): Any? {
                // For example, SUCCULENTS going from unselected to selected returns
                // PAYLOAD_SELECTED. A null result gives an empty payload list, which leads to the
                // full bind.
                return if (oldItem.type == newItem.type && oldItem.isSelected != newItem.isSelected) {
                    PAYLOAD_SELECTED
                } else {
                    null
                }
            }
        }
    }
}
