package org.belrelix.wtplant.app.view.objectinfo.reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.PlantReminderUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectReminderHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectReminderTypeBinding

/**
 * The reminders section of a saved plant: its header (with the add button) and one row per reminder
 * kind or special reminder, whose switch turns the reminder on or off and whose tap edits it.
 */
class RemindersAdapter(
    private val onReminderItemClicked: (PlantReminderUi.ReminderItemUi) -> Unit,
    private val onSwitchChanged: (PlantReminderUi.ReminderItemUi, Boolean) -> Unit,
    private val onAddReminderClicked: () -> Unit,
) : ListAdapter<PlantReminderUi, RecyclerView.ViewHolder>(PlantReminderUiDiff()) {

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PlantReminderUi.HeaderUi -> VIEW_TYPE_HEADER
        is PlantReminderUi.ReminderItemUi -> VIEW_TYPE_REMINDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(ItemObjectReminderHeaderBinding.inflate(inflater, parent, false))
            else -> ReminderViewHolder(ItemObjectReminderTypeBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position) as PlantReminderUi.HeaderUi)
            is ReminderViewHolder -> holder.bind(getItem(position) as PlantReminderUi.ReminderItemUi)
        }
    }

    inner class HeaderViewHolder(
        private val binding: ItemObjectReminderHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnHeader.setOnClickListener { onAddReminderClicked() }
        }

        fun bind(item: PlantReminderUi.HeaderUi) {
            binding.tvHeader.setText(item.header)
            binding.btnHeader.isVisible = item.btnAddReminderVisible
        }
    }

    inner class ReminderViewHolder(
        private val binding: ItemObjectReminderTypeBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PlantReminderUi.ReminderItemUi) = with(binding) {
            root.setOnClickListener { onReminderItemClicked(item) }
            ivReminder.setImageResource(item.reminderType.iconResId)
            tvReminderName.setText(item.reminderType.reminderName)
            bindOptional(tvNextTime, item.nextTime)
            bindOptional(tvDescription, item.description ?: item.wateringInfo)
            // The listener is cleared first, so setting the bound state does not report a change.
            switchReminder.setOnCheckedChangeListener(null)
            switchReminder.isChecked = item.enabled
            switchReminder.setOnCheckedChangeListener { _, checked -> onSwitchChanged(item, checked) }
        }

        private fun bindOptional(view: android.widget.TextView, text: TextUi?) {
            view.isVisible = text != null
            view.setText(text ?: TextUi.NoText)
        }
    }

    class PlantReminderUiDiff : DiffUtil.ItemCallback<PlantReminderUi>() {
        override fun areItemsTheSame(oldItem: PlantReminderUi, newItem: PlantReminderUi) = when {
            oldItem is PlantReminderUi.ReminderItemUi && newItem is PlantReminderUi.ReminderItemUi ->
                oldItem.reminderType == newItem.reminderType && oldItem.id == newItem.id
            else -> oldItem::class == newItem::class
        }

        override fun areContentsTheSame(oldItem: PlantReminderUi, newItem: PlantReminderUi) = oldItem == newItem
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_REMINDER = 2
    }
}
