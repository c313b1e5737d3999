/*
 * Lists a fixed set of journal record types to pick from. Each row shows the type's icon and text,
 * and a row click passes the type at that row's current position to onItemClick.
 */
package org.belrelix.wtplant.app.view.plants.journal.add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.journal.add.model.JournalItemTypeActionUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemAddJournalRecordBinding

class AddJournalRecordAdapter(
    private val types: List<JournalItemTypeActionUi>,
    private val onItemClick: (type: JournalItemTypeActionUi) -> Unit
) : RecyclerView.Adapter<AddJournalRecordAdapter.AddJournalRecordViewHolder>() {

    override fun getItemCount() = types.size

    override fun onBindViewHolder(holder: AddJournalRecordViewHolder, position: Int) {
        holder.bind(types[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddJournalRecordViewHolder {
        val binding = ItemAddJournalRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is attached once per created holder and reads the position at click time,
        // so a recycled holder reports the type it currently shows.
        return AddJournalRecordViewHolder(binding).apply {
            itemView.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to an adapter item, so the click
                // is dropped instead of indexing types with -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick.invoke(types[absoluteAdapterPosition])
            }
        }
    }

    class AddJournalRecordViewHolder(
        private val binding: ItemAddJournalRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both values are resource ids, so the image and text come from the type's resources.
         */
        fun bind(type: JournalItemTypeActionUi) {
            binding.typeImage.setImageResource(type.iconRes)
            binding.typeName.setText(type.textRes)
        }
    }
}
