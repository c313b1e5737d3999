/*
 * Shows plants as clickable cards and outlines the selected one. Each submitted list is diffed
 * with DIFF_CALLBACK. onCreateViewHolder inflates a row binding, and onBindViewHolder hands the
 * item and the click callback to PlantViewHolder.bind. bind fills the image, the name and the card
 * border.
 */
package org.belrelix.wtplant.app.view.plants.reminders.selectplant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.reminders.selectplant.model.PlantModelUi
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.dp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemRemindersPlantBinding

class RemindersPlantAdapter(private val onItemClicked: (PlantModelUi) -> Unit) :
    ListAdapter<PlantModelUi, RemindersPlantAdapter.PlantViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows match by id and are redrawn when equals differs. For example, a plant with the same
         * id whose isSelected flips from false to true rebinds only that row, with no remove and
         * insert.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlantModelUi>() {
            override fun areItemsTheSame(oldItem: PlantModelUi, newItem: PlantModelUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PlantModelUi, newItem: PlantModelUi) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlantViewHolder =
        PlantViewHolder(
            binding = ItemRemindersPlantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: PlantViewHolder, position: Int) =
        holder.bind(getItem(position), onItemClicked)


    class PlantViewHolder(val binding: ItemRemindersPlantBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(value: PlantModelUi, onItemClicked: (PlantModelUi) -> Unit) {
            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than the one it showed before.
            binding.root.setOnClickListener { onItemClicked(value) }

            // The placeholder shows while the image loads, and the loaded image then cross-fades
            // in.
            binding.plantImage.load(value.image) {
                withCrossFadeTransition()
                    .placeholder(R.drawable.item_bg_plant_placeholder_small)
            }

            binding.plantName.setText(value.name)

            // Both branches set the stroke because holders are reused. Without the else branch, a
            // recycled row that once showed a selected plant would keep its 1 dp border.
            if (value.isSelected) {
                binding.card.strokeWidth = 1.dp.toInt()
            } else {
                binding.card.strokeWidth = 0
            }
        }

    }

}
