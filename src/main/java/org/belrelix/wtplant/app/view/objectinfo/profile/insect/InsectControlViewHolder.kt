/*
 * View holder for the insect control section, which reuses the shared description layout and base
 * behavior with a fixed icon and title.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseDescriptionV2ViewHolder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class InsectControlViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit
) : BaseDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    /**
     * Icon and title never change between items, so they are set once when the holder is created
     * rather than on each bind.
     */
    init {
        binding.ivIcon.setImageResource(R.drawable.ic_insects_control)
        binding.tvTitle.setText(R.string.insect_profile_control_title)
    }

    fun bind(item: InsectProfileUi.ControlUi) {
        bind(item.text, item)
    }
}
