/*
 * Renders insect impact entries in a RecyclerView, each with a title, an optional description and
 * a row of colored tags. The adapter passes each InsectImpactUi to its view holder's bind. The
 * holder fills the text views, then rebuilds the tag row by inflating one tag view per tag and
 * tinting it by whether the tag is positive.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.objectinfo.model.InsectImpactUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectImpactEntryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectImpactTagBinding

/**
 * The items list is read as given and is never changed or re-notified here, so showing other
 * entries means building a new adapter.
 */
class ImpactEntriesAdapter(
    val items: List<InsectImpactUi>
) : RecyclerView.Adapter<ImpactEntriesAdapter.ImpactEntryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImpactEntryViewHolder = ImpactEntryViewHolder(
        binding = ItemObjectProfileInsectImpactEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ImpactEntryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ImpactEntryViewHolder(
        private val binding: ItemObjectProfileInsectImpactEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The four colors are resolved from resources once per view holder, on first use, and
         * reused for every tag it binds later.
         */
        private val bgPositive: Int by lazy {
            itemView.resources.getColor(R.color.object_info_tag_bg_color_pos, null)
        }
        private val textPositive: Int by lazy {
            itemView.resources.getColor(R.color.object_info_tag_text_color_pos, null)
        }
        private val bgNegative: Int by lazy {
            itemView.resources.getColor(R.color.object_info_tag_bg_color_neg, null)
        }
        private val textNegative: Int by lazy {
            itemView.resources.getColor(R.color.object_info_tag_text_color_neg, null)
        }

        fun bind(item: InsectImpactUi) = with(binding) {
            tvImpactTitle.setText(item.name)

            tvImpactDescription.setText(item.description)
            // Only a TextUi.NoText description hides the view; every other TextUi leaves it shown.
            tvImpactDescription.isVisible = item.description !is TextUi.NoText

            bindImpactTags(item.tags)
        }

        private fun bindImpactTags(tags: List<InsectImpactUi.TagUi>) {
            // Holders are recycled, so tags from the previously bound entry are cleared first, or
            // they would pile up. An empty tag list leaves the container empty.
            binding.impactTagsContainer.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            tags.forEach { tag ->
                attachTagView(inflater, tag)
            }
        }

        private fun attachTagView(
            inflater: LayoutInflater,
            tag: InsectImpactUi.TagUi,
        ) {
            // attachToParent is true, so each tag view is added to the container in list order as
            // it is inflated. Its root is then used as the TextView that gets the text and colors.
            val tagBinding = ItemObjectProfileInsectImpactTagBinding.inflate(
                inflater,
                binding.impactTagsContainer,
                true
            )
            tagBinding.root.setText(tag.text)
            updateColors(tagBinding.root, tag.positive)
        }

        private fun updateColors(view: TextView, positive: Boolean) {
            // A tag that is not positive always gets the negative pair; there is no neutral style.
            if (positive) {
                view.backgroundTintList = ColorStateList.valueOf(bgPositive)
                view.setTextColor(textPositive)
            } else {
                view.backgroundTintList = ColorStateList.valueOf(bgNegative)
                view.setTextColor(textNegative)
            }
        }
    }
}
