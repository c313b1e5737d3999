/*
 * Binds a version 2 description section: the title text is set once when the holder is built, and
 * each bind passes both the item's text and the whole item to the base class's shared bind.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

/** The article's description section. */
class DescriptionV2ViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit,
) : BaseDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    init {
        binding.tvTitle.setText(R.string.object_info_description_title)
    }

    fun bind(item: DescriptionV2Ui) {
        bind(item.text, item)
    }
}
