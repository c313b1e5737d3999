/*
 * Shows an insect's impact entries in a nested RecyclerView.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectImpactsBinding

class InsectImpactsViewHolder(
    private val binding: ItemObjectProfileInsectImpactsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InsectProfileUi.ImpactsUi) {
        // A new ImpactEntriesAdapter is set on every bind and replaces the previous one, since
        // that adapter holds a fixed list.
        binding.impactsRecyclerView.adapter = ImpactEntriesAdapter(item.impacts)
    }
}
