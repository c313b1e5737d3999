/*
 * Extends ContentAdapter with one extra row kind: a header, represented by the ExploreMoreHeaderUi
 * object. Each of the three overridden methods checks for the header first and hands every other
 * case to the superclass. getItemViewType assigns the header its own view type. onCreateViewHolder
 * uses that type to inflate a HeaderViewHolder. onBindViewHolder recognises that holder and binds
 * the header's title. The three checks must stay consistent: a header position must map to the
 * header type, and that type must produce a HeaderViewHolder. Otherwise the cast in
 * onBindViewHolder or the superclass binding would receive the wrong item.
 */
package org.belrelix.wtplant.app.view.explore.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.explore.model.ExploreContentItemUi
import org.belrelix.wtplant.app.view.explore.model.ExploreMoreHeaderUi
import org.belrelix.wtplant.app.view.explore.model.ExploreMoreItemUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemExploreInnerHeaderBinding

class ExploreMoreAdapter(
    onContentItemClicked: (ExploreContentItemUi, Boolean) -> Unit,
    onBookmarkClicked: (ExploreContentItemUi) -> Unit,
    onPlayBookmarkAnimation: (Boolean, View) -> Unit = { _, _ -> },
    @DrawableRes placeholderRes: Int = R.drawable.item_bg_plant_placeholder_big,
) : ContentAdapter<ExploreMoreItemUi>(
    onContentItemClicked,
    onBookmarkClicked,
    onPlayBookmarkAnimation,
    false,
    ContentAdapter.ContentItemCallback(),
    placeholderRes,
) {

    override fun getItemViewType(position: Int): Int {
        // Compared by equality with the ExploreMoreHeaderUi object itself, not by type check, so
        // only that exact instance counts as a header.
        return if (getItem(position) == ExploreMoreHeaderUi) {
            VIEW_TYPE_EXPLORE_MORE_HEADER
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Safe only while header holders are created solely for positions whose item is
            // ExploreMoreHeaderUi.
            val item = getItem(position) as ExploreMoreHeaderUi
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EXPLORE_MORE_HEADER) {
            val binding = ItemExploreInnerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderViewHolder(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    class HeaderViewHolder(
        private val binding: ItemExploreInnerHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ExploreMoreHeaderUi) {
            binding.root.setText(item.title)
        }
    }

    companion object {
        /**
         * This value must differ from every type the superclass returns. Otherwise content rows
         * would be inflated as headers.
         */
        private const val VIEW_TYPE_EXPLORE_MORE_HEADER = 10001
    }
}
