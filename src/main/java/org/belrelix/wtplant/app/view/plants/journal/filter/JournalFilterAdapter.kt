/*
 * Shows journal filter chips in a RecyclerView, each with a type label and a checked state.
 * DiffUtil matches rows by type. When a matched row's selection flips, it sends a payload so that
 * only the chip's checked state is rebound. A click reports the current position and item to the
 * callback; the adapter never changes selection itself, so the caller must submit a new list for a
 * click to show.
 */
package org.belrelix.wtplant.app.view.plants.journal.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.journal.model.JournalFilterItemUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemJournalFilterBinding

class JournalFilterAdapter(
    private val onItemClicked: (position: Int, item: JournalFilterItemUi) -> Unit
) : ListAdapter<JournalFilterItemUi, JournalFilterAdapter.JournalFilterItemViewHolder>(diff) {

    companion object {

        /**
         * The payload marker that getChangePayload returns and onBindViewHolder looks for.
         */
        private const val CHECKED_PAYLOAD = "CHECKED"

        private val diff: DiffUtil.ItemCallback<JournalFilterItemUi> =
            object : DiffUtil.ItemCallback<JournalFilterItemUi>() {

                override fun areItemsTheSame(
                    oldItem: JournalFilterItemUi,
                    newItem: JournalFilterItemUi
                ): Boolean {
                    // Rows are matched by type alone, so a row keeps its identity while its
                    // selection changes.
                    return oldItem.type == newItem.type
                }

                override fun areContentsTheSame(
                    oldItem: JournalFilterItemUi,
                    newItem: JournalFilterItemUi
                ): Boolean {
                    return oldItem == newItem
                }

                // DiffUtil calls this only for matched rows whose contents differ. For example,
                // the same type going from unselected to selected yields CHECKED; any other change
                // yields null and a full rebind.
                override fun getChangePayload(oldItem: JournalFilterItemUi, newItem: JournalFilterItemUi): Any? {
                    return when {
                        oldItem.type == newItem.type && oldItem.isSelected != newItem.isSelected -> CHECKED_PAYLOAD
                        else -> null
                    }
                }

            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalFilterItemViewHolder {
        val binding = ItemJournalFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = JournalFilterItemViewHolder(binding)
        // The listener is attached once per holder, and the position is read at click time, so a
        // recycled holder reports the item it currently shows. Clicks arriving while the holder
        // has no position, such as during removal, are ignored.
        holder.itemView.setOnClickListener {
            val pos = holder.absoluteAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(pos)
            onItemClicked(pos, item)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: JournalFilterItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads from several updates may be merged, so this checks for containment. An empty
        // list falls through to the full bind.
        if (payloads.contains(CHECKED_PAYLOAD)) {
            holder.bindChecked(getItem(position).isSelected)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: JournalFilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class JournalFilterItemViewHolder(
        private val binding: ItemJournalFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: JournalFilterItemUi) {
            // The label comes from a string resource held by the item's type.
            binding.filterChip.setText(item.type.textRes)
            bindChecked(item.isSelected)
        }

        fun bindChecked(isChecked: Boolean) {
            binding.filterChip.isChecked = isChecked
        }
    }

}
