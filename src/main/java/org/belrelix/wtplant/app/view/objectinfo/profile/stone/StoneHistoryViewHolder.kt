/*
 * Shows a stone's history in the shared description row layout. The icon and title are set once in
 * init because they are the same for every item. bind passes the history text and the item itself
 * to the base class's bind, and the onHistoryClicked callback with its shouldShow flag goes to the
 * base constructor.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseDescriptionV2ViewHolder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class StoneHistoryViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onHistoryClicked: (shouldShow: Boolean) -> Unit
) : BaseDescriptionV2ViewHolder(binding, onHistoryClicked) {

    init {
        with(binding) {
            ivIcon.setImageResource(R.drawable.ic_stone_history)
            tvTitle.setText(R.string.stone_profile_history_title)
        }
    }

    fun bind(item: StoneProfileUi.History) {
        bind(item.history, item)
    }
}
