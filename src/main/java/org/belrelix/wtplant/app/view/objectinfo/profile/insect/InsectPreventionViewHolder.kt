/*
 * Shows an insect's prevention advice in the shared expandable description layout, with its own
 * icon and title.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseDescriptionV2ViewHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class InsectPreventionViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit
) : BaseDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    /**
     * Icon and title never change, so they are set once per holder rather than on every bind.
     */
    init {
        binding.ivIcon.setImageResource(R.drawable.ic_insects_prevention)
        binding.tvTitle.setText(R.string.insect_profile_prevention_title)
    }

    /**
     * Hands the prevention text and the item itself to the base class bind.
     */
    fun bind(item: InsectProfileUi.PreventionUi) {
        bind(item.text, item)
    }
}
