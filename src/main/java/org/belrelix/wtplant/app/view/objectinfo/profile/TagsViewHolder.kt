/*
 * Shows a plant's tags as a horizontal list nested in the profile. Each holder builds one
 * ListAdapter, and every bind submits the new tag list for DiffUtil to compare against the old
 * one. Every tag view gets the tag's title and start icon, and a tap reports the tag together with
 * the tapped view.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileTagBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileTagsBinding

/** The plant's tags row of the profile: one tag (icon and title) per item; a tap hands on the tag and its view. */
class TagsViewHolder(
    binding: ItemObjectProfileTagsBinding,
    onTagClicked: (tag: TagUi, view: View) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = TagsAdapter(onTagClicked)

    init {
        // The row layout's root is itself the RecyclerView, so the layout manager and adapter are
        // set on it directly.
        binding.root.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.root.adapter = adapter
    }

    fun bind(list: List<TagUi>) = adapter.submitList(list)
}

class TagsAdapter(
    private val onTagClicked: (tag: TagUi, view: View) -> Unit,
) : ListAdapter<TagUi, TagsAdapter.TagViewHolder>(TagUiDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TagViewHolder(
        ItemObjectProfileTagBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onTagClicked,
    )

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) = holder.bind(getItem(position))

    class TagViewHolder(
        private val binding: ItemObjectProfileTagBinding,
        private val onTagClicked: (tag: TagUi, view: View) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tag: TagUi) {
            binding.root.setText(tag.title)
            // The icon goes on the start edge (left in left-to-right layouts). The zeros clear the
            // top, end and bottom drawables.
            binding.root.setCompoundDrawablesRelativeWithIntrinsicBounds(tag.icon, 0, 0, 0)
            binding.root.setOnClickListener { onTagClicked(tag, it) }
        }
    }

    class TagUiDiff : DiffUtil.ItemCallback<TagUi>() {
        /**
         * Tags have no id to compare, so identity is full equality. A tag whose title or icon
         * changes counts as removed and re-added, not updated.
         */
        override fun areItemsTheSame(oldItem: TagUi, newItem: TagUi) = oldItem == newItem
        override fun areContentsTheSame(oldItem: TagUi, newItem: TagUi) = oldItem == newItem
    }
}
