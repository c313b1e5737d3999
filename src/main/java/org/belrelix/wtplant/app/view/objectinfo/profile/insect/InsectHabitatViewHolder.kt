/*
 * View holder for the insect habitat section, which turns each habitat into one bullet line of the
 * shared bulleted description layout under a fixed icon and title.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.content.Context

import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.BaseBulletedDescriptionV2ViewHolder
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class InsectHabitatViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit
) : BaseBulletedDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    init {
        binding.ivIcon.setImageResource(R.drawable.ic_insects_habitat)
        binding.tvTitle.setText(R.string.insect_profile_habitat_title)
    }

    fun bind(item: InsectProfileUi.HabitatUi) {
        val context: Context = binding.root.context
        // Each habitat is resolved with the view's context and then converted to a plain String,
        // so any styling spans from toStyledCharSequence are dropped. An empty habitats list gives
        // an empty bullet list.
        val bulletPointList = item.habitats.map { it.toStyledCharSequence(context).toString() }
        bind(
            item = item,
            bulletPointList = bulletPointList,
            exposeBulletedListAsLinks = false
        )
    }
}
