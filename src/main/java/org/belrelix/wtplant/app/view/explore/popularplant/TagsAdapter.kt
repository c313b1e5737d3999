/*
 * Shows a list of tags as clickable chips in a RecyclerView and colours each one by its positive
 * flag. Submitted lists are diffed through DIFF_CALLBACK. onCreateViewHolder inflates a binding
 * and hands it the click callback, and onBindViewHolder passes the item to the holder's bind,
 * which sets the listener, the text and the colours. Each holder resolves its four colours once
 * and reuses them when it is recycled.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.explore.model.TagsUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExplorePopularPlantSpecificationsTagBinding

class TagsAdapter(
    private val onItemClicked: (tag: TagsUi.Tag, view: View) -> Unit
) :
    ListAdapter<TagsUi.Tag, TagsAdapter.TagViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds one inflated tag view whose root serves as both the text and the tinted background.
     */
    class TagViewHolder(
        private val onItemClicked: (tag: TagsUi.Tag, view: View) -> Unit,
        private val binding: ItemExplorePopularPlantSpecificationsTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The colours are read from resources on first use and then cached for this holder, so
         * rebinding a recycled holder does not look them up again.
         */
        private val bgPositive by lazy {
            binding.root.resources.getColor(
                R.color.object_info_tag_bg_color_pos,
                null
            )
        }
        private val bgNegative by lazy {
            binding.root.resources.getColor(
                R.color.object_info_tag_bg_color_neg,
                null
            )
        }
        private val textNegative by lazy {
            binding.root.resources.getColor(
                R.color.object_info_tag_text_color_neg,
                null
            )
        }
        private val textPositive by lazy {
            binding.root.resources.getColor(
                R.color.object_info_tag_text_color_pos,
                null
            )
        }

        /**
         * Both branches set the tint and the text colour, so a recycled holder that last showed
         * the other state is fully overwritten and keeps no stale colours.
         */
        private fun updateColors(positive: Boolean) {
            binding.root.apply {
                if (positive) {
                    backgroundTintList = ColorStateList.valueOf(bgPositive)
                    setTextColor(textPositive)
                } else {
                    backgroundTintList = ColorStateList.valueOf(bgNegative)
                    setTextColor(textNegative)
                }
            }
        }

        /**
         * The listener is set again on every bind so that a click reports the tag bound now, not
         * one from an earlier position, along with the clicked view.
         */
        fun bind(value: TagsUi.Tag) {
            binding.root.setOnClickListener { onItemClicked(value, it) }
            binding.root.setText(value.title)
            updateColors(value.positive)
        }
    }

    /**
     * The binding is inflated with the parent for layout params but is not attached, because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            onItemClicked,
            ItemExplorePopularPlantSpecificationsTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Tags are matched by name, so two tags with the same name count as the same item when
         * lists are diffed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagsUi.Tag>() {
            override fun areItemsTheSame(oldItem: TagsUi.Tag, newItem: TagsUi.Tag): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: TagsUi.Tag, newItem: TagsUi.Tag): Boolean =
                oldItem.name == newItem.name

        }
    }
}
