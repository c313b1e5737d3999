/*
 * Shows the active search filters as removable chips in a RecyclerView. Lists given to ListAdapter
 * are diffed with the callback below. Each row is bound by a ViewHolder that styles its chip and
 * forwards close-icon taps to the callback passed to the constructor.
 */
package org.belrelix.wtplant.app.view.search.filter.results.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchTagUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchFilterTagBinding

class SearchFiltersTagsAdapter(
    private val onRemoveTagClicked: (SearchTagUi) -> Unit
) : ListAdapter<SearchTagUi, SearchFiltersTagsAdapter.ViewHolder>(diff) {

    class ViewHolder(
        private val binding: ItemSearchFilterTagBinding,
        private val onRemoveTagClicked: (SearchTagUi) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Text and all three colours are set on every bind, each chosen by the same isDangerous
         * flag, so a recycled chip never keeps the previous item's style.
         */
        fun bind(item: SearchTagUi) {
            with(binding) {
                root.setText(item.nameUi)
                root.setChipBackgroundColorResource(
                    if (item.isDangerous) R.color.search_filter_result_tag_bg_dangerous
                    else R.color.search_filter_result_tag_bg
                )
                root.setTextColor(
                    root.context.getColor(
                        if (item.isDangerous) R.color.search_filter_result_tag_text_dangerous
                        else R.color.search_filter_result_tag_text
                    )
                )
                root.setCloseIconTintResource(
                    if (item.isDangerous) R.color.search_filter_result_tag_close_dangerous
                    else R.color.search_filter_result_tag_close
                )
                // The listener is replaced on every bind, so a tap reports the item shown now, not
                // the one first bound to this holder.
                root.setOnCloseIconClickListener { removeTag(this@ViewHolder, item) }
            }
        }

        private fun removeTag(holder: ViewHolder, ui: SearchTagUi) {
            holder.onRemoveTagClicked(ui)
        }
    }

    /**
     * Each holder gets the adapter's own callback, so every row reports removals to the same
     * place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemSearchFilterTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onRemoveTagClicked = onRemoveTagClicked
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<SearchTagUi>() {
            override fun areContentsTheSame(oldItem: SearchTagUi, newItem: SearchTagUi): Boolean =
                oldItem == newItem

            // Identity is the tag's type alone: two tags with equal type count as the same row,
            // and a change in any other field becomes a content change through the equals check
            // above.
            override fun areItemsTheSame(oldItem: SearchTagUi, newItem: SearchTagUi): Boolean =
                oldItem.type == newItem.type
        }
    }
}
