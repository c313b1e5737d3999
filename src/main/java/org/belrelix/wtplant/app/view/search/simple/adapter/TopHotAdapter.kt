/*
 * Shows the most searched plants as image-and-title cards; tapping a card passes its id to the
 * click callback. It reuses the diff callback of CommonSearchAdapter, so its list updates are
 * matched the same way as there.
 */
package org.belrelix.wtplant.app.view.search.simple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.common.CommonSearchAdapter
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchTopHotBinding

/**
 * The horizontal row of most searched plants; a tap passes the plant's id on.
 */
class TopHotAdapter(
    private val onItemClicked: (String) -> Unit,
) : ListAdapter<SearchPlantUi, TopHotAdapter.ViewHolder>(CommonSearchAdapter.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSearchTopHotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list must hold only Item entries; any other SearchPlantUi subtype fails the cast.
        holder.bind(getItem(position) as SearchPlantUi.Item)
    }

    inner class ViewHolder(private val binding: ItemSearchTopHotBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchPlantUi.Item) {
            // The listener is set on every bind so it captures the current item's id, not the id
            // from the holder's first bind.
            binding.root.setOnClickListener { onItemClicked(item.id) }
            binding.ivPlant.load(item.image) { placeholder(item.imagePlaceholder) }
            binding.tvTitle.text = item.title
        }
    }
}
