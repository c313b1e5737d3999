/*
 * Lists resistant plants as clickable entries, each showing a name and an image. ListAdapter diffs
 * the submitted lists by objectId, and each click reports the entry's objectId and type.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.objectinfo.model.InsectResistantObjectsUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectResistantPlantEntryBinding

/**
 * The click callback is passed through to every holder unchanged.
 */
class InsectsResistantPlantEntriesAdapter(
    private val onItemClick: (String, ObjectType) -> Unit,
) : ListAdapter<InsectResistantObjectsUi.ResistantObjectUi, InsectsResistantPlantEntriesAdapter.InsectsResistantPlantEntryViewHolder>(
    InsectResistantPlantUiDiff()
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InsectsResistantPlantEntryViewHolder {
        return InsectsResistantPlantEntryViewHolder(
            binding = ItemObjectProfileInsectResistantPlantEntryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemClick = onItemClick
        )
    }

    override fun onBindViewHolder(holder: InsectsResistantPlantEntryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class InsectsResistantPlantEntryViewHolder(
        private val binding: ItemObjectProfileInsectResistantPlantEntryBinding,
        private val onItemClick: (String, ObjectType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind sets every view again because holders are recycled across different entries.
         */
        fun bind(item: InsectResistantObjectsUi.ResistantObjectUi) {
            binding.name.setText(item.name)
            // The placeholder drawable is shown while the image loads.
            binding.image.load(item.image, builder = {
                placeholder(R.drawable.item_bg_insect_placeholder_big)
            })
            // The listener is replaced on each bind, so a recycled holder reports the entry it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(item.objectId, item.type)
            }
        }
    }


    /**
     * Entries that keep their objectId are treated as the same plant even when their other fields
     * change.
     */
    class InsectResistantPlantUiDiff : DiffUtil.ItemCallback<InsectResistantObjectsUi.ResistantObjectUi>() {
        override fun areItemsTheSame(
            old: InsectResistantObjectsUi.ResistantObjectUi,
            new: InsectResistantObjectsUi.ResistantObjectUi
        ): Boolean {
            // Two entries with the same objectId count as one item, so a list holding a duplicate
            // id cannot be told apart in the diff.
            return old.objectId == new.objectId
        }

        override fun areContentsTheSame(
            old: InsectResistantObjectsUi.ResistantObjectUi,
            new: InsectResistantObjectsUi.ResistantObjectUi
        ): Boolean {
            // Relies on the model's equals; when only the name or image changes, the entry is
            // rebound in place.
            return old == new
        }
    }
}
