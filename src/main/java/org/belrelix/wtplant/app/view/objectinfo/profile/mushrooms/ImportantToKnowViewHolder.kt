/*
 * Shows the mushroom "important to know" section as a list row. The constructor sets its fixed
 * icon and title once. `bind` passes the item and its points to the bulleted base holder, which
 * also gets the expand callback.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseBulletedDescriptionV2ViewHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class ImportantToKnowViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit,
) : BaseBulletedDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    /**
     * These are set once per holder because they are the same for every item this holder shows.
     */
    init {
        binding.ivIcon.setImageResource(R.drawable.ic_mushrooms_important_to_know)
        binding.tvTitle.setText(R.string.mushroom_info_important_to_know_title)
    }

    fun bind(item: MushroomProfileUi.ImportantToKnowUi) {
        // With `withNumberedItems = true`, the base holder numbers the points instead of showing
        // them as plain bullets.
        bind(item, item.points, withNumberedItems = true)
    }
}
