/*
 * Shows a journal preview in a RecyclerView as header, empty, record and show-all rows, with the
 * row kind chosen by each item's typeId. Click callbacks from the constructor are handed to the
 * holders when they are created, and only record holders are bound per item. Records always diff
 * as changed, so an equal record receives a payload that only recomputes its petal side, while a
 * changed one is fully rebound.
 */
package org.belrelix.wtplant.app.view.objectinfo.jornal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.JournalItemUi
import org.belrelix.wtplant.app.view.plants.journal.adapter.JournalRecordItemViewHolder
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemJournalRecordBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalEmptyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalShowAllBinding

class JournalRecordsPreviewAdapter(
    private val onAddActionClicked: () -> Unit,
    private val onDeleteItemClicked: (model: JournalRecordItemUi) -> Unit,
    private val onPhotoClicked: (model: JournalRecordItemUi) -> Unit,
    private val onInfoIconClicked: (position: Int, item: JournalRecordItemUi, anchor: View, x: Int, y: Int) -> Unit,
    private val onShowAllClicked: () -> Unit,
) : ListAdapter<JournalItemUi, RecyclerView.ViewHolder>(diff){

    companion object {
        private const val PAYLOAD_ONLY_PETAL = "ONLY_PETAL"

        private val diff = object : DiffUtil.ItemCallback<JournalItemUi>() {
            override fun areItemsTheSame(oldItem: JournalItemUi, newItem: JournalItemUi): Boolean {
                if(oldItem.typeId != newItem.typeId) return false

                if(oldItem is JournalItemUi.RecordUi && newItem is JournalItemUi.RecordUi)
                    // Records match by record id alone, so one whose other fields changed updates
                    // in place rather than being removed and reinserted.
                    return oldItem.item.id == newItem.item.id

                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: JournalItemUi, newItem: JournalItemUi): Boolean {
                // False for every record pair makes DiffUtil ask for a payload, since the petal
                // side depends on a position that shifts when other rows come or go.
                if(oldItem is JournalItemUi.RecordUi && newItem is JournalItemUi.RecordUi)
                    return false

                return oldItem == newItem
            }
            override fun getChangePayload(oldItem: JournalItemUi, newItem: JournalItemUi): Any? {
                // A null payload for a changed record makes RecyclerView do a full bind.
                if(oldItem is JournalItemUi.RecordUi && newItem is JournalItemUi.RecordUi &&
                    oldItem == newItem)
                    return PAYLOAD_ONLY_PETAL
                return null
            }
        }
    }

    private fun JournalRecordItemViewHolder.bindPetalPosition() {
        // Position 1 gives 0 % 2 = 0, so false; position 2 gives true; position 3 gives false
        // again; position 0 gives -1 % 2 = -1, so true.
        bindPetalPosition((bindingAdapterPosition - 1) % 2 != 0)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).typeId

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when{
            // Any other payload, or any other holder, falls back to the full two-argument bind.
            holder is JournalRecordItemViewHolder && payloads.contains(PAYLOAD_ONLY_PETAL) ->
                holder.bindPetalPosition()
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootInflater = LayoutInflater.from(parent.context)
        return when(viewType){
            // viewType is the typeId from getItemViewType, and any value other than these four
            // throws.
            32 -> JournalRecordItemViewHolder(
                binding = ItemJournalRecordBinding.inflate(rootInflater,parent, false),
                onDeleteItemClicked = onDeleteItemClicked,
                onPhotoClicked = onPhotoClicked,
                onInfoIconClicked = onInfoIconClicked,
            )
            31 -> JournalPreviewEmptyRecordsViewHolder(
                binding = ItemObjectJournalEmptyBinding.inflate(rootInflater,parent, false)
            )
            33 -> JournalPreviewShowAllRecordsViewHolder(
                binding = ItemObjectJournalShowAllBinding.inflate(rootInflater,parent, false),
                onShowAllClicked = onShowAllClicked
            )
            30 -> JournalPreviewHeaderViewHolder(
                binding = ItemObjectJournalHeaderBinding.inflate(rootInflater,parent, false),
                onAddActionClicked = onAddActionClicked
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holders get nothing bound per position, and the cast holds as long as typeId 32
        // belongs only to RecordUi items.
        when(holder) {
            is JournalRecordItemViewHolder -> {
                holder.bind((getItem(position) as JournalItemUi.RecordUi).item)
                holder.bindPetalPosition()
            }
        }
    }
}
