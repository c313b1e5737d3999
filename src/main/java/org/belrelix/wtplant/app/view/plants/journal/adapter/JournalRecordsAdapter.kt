/*
 * Shows a plant's journal records as a list that may start with one filters-offset spacer row,
 * followed by record rows. Each record row alternates its petal side by position. When the spacer
 * is present, that position is shifted by one. Records are matched by id and are never treated as
 * unchanged. Equal records get a petal-only payload, so only their petal side is rebound, while
 * changed records are fully rebound.
 */
package org.belrelix.wtplant.app.view.plants.journal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemJournalRecordBinding

class JournalRecordsAdapter(
    private val onDeleteItemClicked: (item: JournalRecordItemUi) -> Unit,
    private val onPhotoClicked: (item: JournalRecordItemUi) -> Unit,
    private val onInfoIconClicked: (position: Int, item: JournalRecordItemUi, anchor: View, x: Int, y: Int) -> Unit,
) : ListAdapter<JournalRecordUi, RecyclerView.ViewHolder>(diff) {

    /**
     * Set in submitList from whether the list's first element is the spacer, and read by
     * bindPetalPosition to shift the parity.
     */
    private var hasFiltersOffset = false

    private fun bindPetalPosition(holder: JournalRecordItemViewHolder) {
        // Example: with the spacer at 0, the first record sits at 1 and gets 1 + 1 = 2, which is
        // even, so false. Without the spacer it sits at 0 and gets 0, also false. So the first
        // record keeps the same petal side either way.
        val petalPosition = holder.absoluteAdapterPosition + (if (hasFiltersOffset) 1 else 0)
        holder.bindPetalPosition(petalPosition % 2 != 0)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is JournalRecordUi.FilterItemsOffset -> TYPE_FILTERS_OFFSET
        is JournalRecordItemUi -> TYPE_RECORD_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        when (holder) {
            is JournalRecordItemViewHolder -> {
                // The petal-only payload skips the full bind. Holders other than record holders,
                // such as the spacer, are not bound at all.
                if (payloads.contains(PAYLOAD_ONLY_PETAL)) bindPetalPosition(holder)
                else onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FILTERS_OFFSET -> {
                val view = inflater.inflate(R.layout.item_journal_records_filters_offset, parent, false)
                // The spacer row has no data, so a plain anonymous holder is enough.
                object : RecyclerView.ViewHolder(view) {}
            }
            TYPE_RECORD_ITEM -> {
                JournalRecordItemViewHolder(
                    ItemJournalRecordBinding.inflate(inflater, parent, false),
                    onDeleteItemClicked,
                    onPhotoClicked,
                    onInfoIconClicked,
                )
            }
            else -> throw IllegalArgumentException("Unknown viewType = $viewType")
        }
    }

    override fun submitList(list: List<JournalRecordUi>?) {
        // Recorded before super.submitList so that binds for the new list read its offset. A null
        // list or one without a leading spacer gives false.
        hasFiltersOffset = list?.firstOrNull() == JournalRecordUi.FilterItemsOffset
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        when (holder) {
            is JournalRecordItemViewHolder -> onBindViewHolder(holder, position)
        }
    }

    private fun onBindViewHolder(
        holder: JournalRecordItemViewHolder,
        position: Int
    ) {
        // The cast holds because record holders are only created for TYPE_RECORD_ITEM, which
        // getItemViewType returns only for JournalRecordItemUi.
        val item = getItem(position) as JournalRecordItemUi
        holder.bind(item)
        bindPetalPosition(holder)
    }

    companion object {
        private const val PAYLOAD_ONLY_PETAL = "ONLY_PETAL"

        private const val TYPE_FILTERS_OFFSET = 0
        private const val TYPE_RECORD_ITEM = 1

        private val diff = object : DiffUtil.ItemCallback<JournalRecordUi>() {

            override fun areItemsTheSame(
                oldItem: JournalRecordUi,
                newItem: JournalRecordUi
            ): Boolean {
                // The spacer or any other non-record item matches only by equality. Two records
                // match when their ids are equal, even if other fields differ.
                return if (oldItem !is JournalRecordItemUi || newItem !is JournalRecordItemUi) oldItem == newItem
                else oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: JournalRecordUi,
                newItem: JournalRecordUi
            ): Boolean {
                // NOTE: Contents are never treated as the same, so matching items are always rebound.
                return false
            }

            // Because areContentsTheSame is always false, DiffUtil asks here for a payload for
            // every matched pair.
            override fun getChangePayload(
                oldItem: JournalRecordUi,
                newItem: JournalRecordUi
            ): Any? {
                // Equal records can still have moved, changing their parity, so only the petal is
                // rebound. Null leads to a full bind through onBindViewHolder.
                if (oldItem !is JournalRecordItemUi || newItem !is JournalRecordItemUi) return null
                // NOTE: Means that only record's petal position was changed
                return if (oldItem == newItem) PAYLOAD_ONLY_PETAL else null
            }
        }
    }
}
