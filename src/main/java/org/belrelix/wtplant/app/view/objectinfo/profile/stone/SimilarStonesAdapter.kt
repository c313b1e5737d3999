/*
 * Shows similar stones as clickable cards, each with a name and an image. Items arrive through
 * ListAdapter's submitList, the diff callback decides which rows change, and each view holder
 * passes taps to the click callback given to the adapter.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.StoneSimilarObjectUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneSimilarEntryBinding

class SimilarStonesAdapter(
    private val onItemClick: (StoneSimilarObjectUi) -> Unit
) : ListAdapter<StoneSimilarObjectUi, SimilarStonesAdapter.SimilarStoneViewHolder>(StoneSimilarObjectUiDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarStoneViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to supply layout params.
        val binding = ItemObjectProfileStoneSimilarEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SimilarStoneViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: SimilarStoneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SimilarStoneViewHolder(
        private val binding: ItemObjectProfileStoneSimilarEntryBinding,
        private val onItemClick: (StoneSimilarObjectUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StoneSimilarObjectUi) {
            binding.name.setText(item.name)
            binding.image.load(item.image) {
                placeholder(R.drawable.item_bg_stone_placeholder_big)
            }
            // The listener is set again on every bind and replaces the earlier one, so a recycled
            // row reports its current item, not the one it showed first.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    class StoneSimilarObjectUiDiff : DiffUtil.ItemCallback<StoneSimilarObjectUi>() {

        override fun areItemsTheSame(
            oldItem: StoneSimilarObjectUi,
            newItem: StoneSimilarObjectUi
        ): Boolean {
            // Rows are matched by objectId, so a stone whose other fields change keeps its row and
            // is only rebound.
            return oldItem.objectId == newItem.objectId
        }

        override fun areContentsTheSame(
            oldItem: StoneSimilarObjectUi,
            newItem: StoneSimilarObjectUi
        ): Boolean {
            // Relies on the item's equals; when it reports a difference, the matched row is
            // rebound with the new item.
            return oldItem == newItem
        }
    }
}
