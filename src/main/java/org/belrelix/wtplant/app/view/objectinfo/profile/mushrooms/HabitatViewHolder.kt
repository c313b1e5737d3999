/*
 * Shows a mushroom's habitat section as a description row. The constructor sets the fixed icon and
 * title once. `bind` passes the item's text and the item itself to the base description holder,
 * which also gets the expand callback.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseDescriptionV2ViewHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

open class HabitatViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit,
) : BaseDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    /**
     * The icon and title never change for this section, so they are set when the holder is
     * created, not on every bind.
     */
    init {
        binding.ivIcon.setImageResource(R.drawable.ic_mushrooms_habitat)
        binding.tvTitle.setText(R.string.mushroom_info_habitat_title)
    }

    fun bind(item: MushroomProfileUi.HabitatUi) {
        bind(item.text, item)
    }
}
