/*
 * Shows a list of facts in a RecyclerView. Lists given to submitList are diffed with DIFF_UTIL,
 * each row is inflated from the fact item layout, and FactViewHolder.bind puts the fact's text
 * into its description view.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantFactBinding

class FactsAdapter : ListAdapter<PlantInfoUi.FactsInfoUi.FactUi, FactsAdapter.FactViewHolder>(DIFF_UTIL) {

    class FactViewHolder(
        private val binding: ItemExplorePopularPlantFactBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlantInfoUi.FactsInfoUi.FactUi) = with(binding) {
            tvDescription.setText(item.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves adding the row to RecyclerView, while parent still supplies layout
        // params.
        val binding = ItemExplorePopularPlantFactBinding.inflate(inflater, parent, false)
        return FactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FactViewHolder, position: Int) {
        // getItem reads from the list last submitted, so position refers to that list.
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<PlantInfoUi.FactsInfoUi.FactUi>() {
            // Identity uses the same equals check as content, so an item whose equals result
            // changes counts as removed and inserted rather than updated, and areContentsTheSame
            // only ever sees equal pairs.
            override fun areItemsTheSame(
                oldItem: PlantInfoUi.FactsInfoUi.FactUi,
                newItem: PlantInfoUi.FactsInfoUi.FactUi
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: PlantInfoUi.FactsInfoUi.FactUi,
                newItem: PlantInfoUi.FactsInfoUi.FactUi
            ): Boolean = oldItem == newItem
        }
    }
}
