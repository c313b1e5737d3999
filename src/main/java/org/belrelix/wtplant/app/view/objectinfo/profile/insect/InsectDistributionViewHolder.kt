/*
 * Shows an insect's distribution map image and reports taps on it with that same image.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.views.load

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectDistributionBinding

class InsectDistributionViewHolder(
    private val binding: ItemObjectProfileInsectDistributionBinding,
    private val onDistributionImageClicked: (ImageUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InsectProfileUi.DistributionUi) {
        binding.ivDistribution.load(
            image = item.mapImage,
            builder = { placeholder(R.drawable.item_bg_insect_placeholder_big) }
        )
        // The listener is replaced on every bind so it captures the current item's mapImage;
        // otherwise a recycled holder would report the image of the entry it showed before.
        binding.ivDistribution.setOnClickListener { onDistributionImageClicked(item.mapImage) }
    }
}
