/*
 * Shows diagnosing history entries as rows in a RecyclerView, letting ListAdapter diff each
 * submitted list on a background thread. onCreateViewHolder inflates a row and hands it the click
 * callback. onBindViewHolder gives the holder its item and whether it is at the last position.
 * Tapping a row reports that item's id through the callback.
 */
package org.belrelix.wtplant.app.view.history.diagnosing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.history.diagnosing.DiagnosingHistoryUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHistoryDiagnoseBinding

class DiagnosingHistoryAdapter(private val itemClickListener: (String) -> Unit) :
    ListAdapter<DiagnosingHistoryUi.DiagnosingItemUi, DiagnosingHistoryAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * A row counts as the same entry when ids match; equals then decides whether it must be
         * rebound, so any field change refreshes it.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiagnosingHistoryUi.DiagnosingItemUi>() {
            override fun areItemsTheSame(oldItem: DiagnosingHistoryUi.DiagnosingItemUi, newItem: DiagnosingHistoryUi.DiagnosingItemUi): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: DiagnosingHistoryUi.DiagnosingItemUi, newItem: DiagnosingHistoryUi.DiagnosingItemUi): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ListItemHistoryDiagnoseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Computed from the current itemCount, e.g. with 3 items only position 2 gets true.
        holder.bind(getItem(position), position == itemCount - 1)
    }

    class ItemViewHolder(
        private val binding: ListItemHistoryDiagnoseBinding,
        private val itemClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DiagnosingHistoryUi.DiagnosingItemUi, isLastItem: Boolean) = with(binding) {
            name.setText(item.name)
            time.setText(item.time)
            image.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_small)
            }
            // The divider is hidden under the final row only.
            divider.isVisible = isLastItem.not()
            // Set again on every bind, so a recycled holder reports the id of the item it now
            // shows, not a previous one.
            root.setOnClickListener { itemClickListener(item.id) }
        }
    }
}
