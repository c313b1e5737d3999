/*
 * Feeds search results to a RecyclerView through ListAdapter, which diffs each submitted list with
 * DIFF_UTIL. Each element is either a plant Item, shown by CommonPlantViewHolder with clicks
 * forwarded to onItemClicked, or the LoadMore marker, shown by a loader holder with nothing to
 * bind. getRealItemsCount lets callers count results without the trailing marker.
 */
package org.belrelix.wtplant.app.view.search.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchPlantBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchPlantMoreLoaderBinding

class CommonSearchAdapter(
    private val onItemClicked: (String) -> Unit,
) : ListAdapter<SearchPlantUi, RecyclerView.ViewHolder>(DIFF_UTIL) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchPlantUi.Item -> VIEW_TYPE_ITEM
        SearchPlantUi.LoadMore -> VIEW_TYPE_LOAD_MORE
    }

    fun getRealItemsCount(): Int {
        // Only a LoadMore in the last position is excluded. For example, 20 results plus the
        // marker give an itemCount of 21 and a result of 20. The itemCount > 0 check keeps an
        // empty list from calling getItem(-1).
        return if (itemCount > 0 && getItem(itemCount - 1) == SearchPlantUi.LoadMore) {
            itemCount - 1
        } else itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType having given this position VIEW_TYPE_ITEM, and loader
        // holders fall through unbound.
        when (holder) {
            is CommonPlantViewHolder -> holder.bind(getItem(position) as SearchPlantUi.Item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Layouts are inflated with attachToRoot set to false because RecyclerView adds the
            // row view itself.
            VIEW_TYPE_LOAD_MORE -> SearchMoreLoaderViewHolder(
                ItemSearchPlantMoreLoaderBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_ITEM -> CommonPlantViewHolder(
                ItemSearchPlantBinding.inflate(inflater, parent, false),
                onItemClicked,
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class SearchMoreLoaderViewHolder(binding: ItemSearchPlantMoreLoaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOAD_MORE = 1

        val DIFF_UTIL = object : DiffUtil.ItemCallback<SearchPlantUi>() {
            override fun areItemsTheSame(
                oldItem: SearchPlantUi,
                newItem: SearchPlantUi
            ): Boolean {
                // LoadMore never matches any item, even another LoadMore, so DiffUtil treats a
                // loader row as removed and reinserted on every list update.
                return oldItem is SearchPlantUi.Item
                        && newItem is SearchPlantUi.Item
                        && oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SearchPlantUi,
                newItem: SearchPlantUi
            ): Boolean {
                // Whole items are compared, so a row whose title or ranges change under the same
                // id is rebound.
                return oldItem is SearchPlantUi.Item
                        && newItem is SearchPlantUi.Item
                        && oldItem == newItem
            }
        }
    }
}
