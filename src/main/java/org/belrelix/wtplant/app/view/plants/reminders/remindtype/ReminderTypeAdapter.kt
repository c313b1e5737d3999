/*
 * Shows reminder type choices as cards in a RecyclerView. Each card has an optional image, a
 * colored name, an optional description and a border that marks the selected card. Submitted lists
 * are diffed by DIFF_CALLBACK, which matches rows by type and rebinds a row when its item changes.
 * Each bind hands the row its item and the shared click callback, and a tap passes the bound item
 * back. Selection is read only from isSelected, so a change in selection needs a new list to be
 * submitted.
 */
package org.belrelix.wtplant.app.view.plants.reminders.remindtype

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.plants.reminders.remindtype.model.ReminderTypeUi
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemRemindersTypeBinding

class ReminderTypeAdapter(
    private val onItemClicked: (ReminderTypeUi) -> Unit
) : ListAdapter<ReminderTypeUi, ReminderTypeAdapter.TypeViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        val binding = ItemRemindersTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClicked)
    }

    class TypeViewHolder(
        val binding: ItemRemindersTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every branch sets its view state explicitly. Without that, a
         * row could keep the previous row's description visibility or border.
         */
        fun bind(value: ReminderTypeUi, onItemClicked: (ReminderTypeUi) -> Unit) = with(binding) {
            // The listener is replaced on each bind, so a tap reports the item now bound rather
            // than an earlier one.
            root.setOnClickListener { onItemClicked(value) }

            typeImage.loadOrMakeGone(value.image)

            typeName.setText(value.remindersName)
            typeName.setTextColor(typeName.context.getColor(value.textColorRes))
            value.description?.let {
                typeDescription.setText(it)
                typeDescription.isVisible = true
            } ?: run {
                typeDescription.isVisible = false
            }
            if (value.isSelected) {
                // The fraction of 1.dp is cut off by toInt.
                card.strokeWidth = 1.dp.toInt()
            } else {
                card.strokeWidth = 0
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReminderTypeUi>() {

            override fun areContentsTheSame(
                oldItem: ReminderTypeUi,
                newItem: ReminderTypeUi
            ): Boolean {
                // Uses ReminderTypeUi's equals, so a change it detects, such as a flip of
                // isSelected, rebinds the row.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ReminderTypeUi, newItem: ReminderTypeUi): Boolean {
                // Rows are matched by type alone, so two items with the same type in one list
                // would be treated as the same row.
                return oldItem.type == newItem.type
            }
        }
    }
}
