/*
 * Shows which seasons an insect is active in by toggling four fixed season labels.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.objectinfo.model.InsectActiveSeasonUi
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectActiveSeasonsBinding

class InsectActiveSeasonsViewHolder(
    private val binding: ItemObjectProfileInsectActiveSeasonsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InsectProfileUi.ActiveSeasonsUi) = with(binding) {
        // Each label is visible only if its season is in activeSeasons. An empty collection hides
        // all four, and order or duplicates make no difference.
        tvWinter.isVisible = InsectActiveSeasonUi.WINTER in item.activeSeasons
        tvSpring.isVisible = InsectActiveSeasonUi.SPRING in item.activeSeasons
        tvSummer.isVisible = InsectActiveSeasonUi.SUMMER in item.activeSeasons
        tvFall.isVisible = InsectActiveSeasonUi.FALL in item.activeSeasons
    }
}
