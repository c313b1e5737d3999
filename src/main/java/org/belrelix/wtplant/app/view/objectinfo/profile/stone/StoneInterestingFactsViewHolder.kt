/*
 * Shows a stone's interesting facts in the bulleted description row layout, with the icon and
 * title fixed once in init and the click callback handed to the base constructor.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseBulletedDescriptionV2ViewHolder

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class StoneInterestingFactsViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onInterestingFactsClicked: (shouldShow: Boolean) -> Unit
) : BaseBulletedDescriptionV2ViewHolder(binding, onInterestingFactsClicked) {

    init {
        with(binding) {
            ivIcon.setImageResource(R.drawable.ic_mushrooms_important_to_know)
            tvTitle.setText(R.string.stone_profile_interesting_facts_title)
        }
    }

    fun bind(item: StoneProfileUi.InterestingFacts) {
        // The item, its facts and a literal true go to the base class's bind; the argument order
        // differs from StoneHistoryViewHolder, which passes the text before the item.
        bind(item, item.facts, true)
    }
}
