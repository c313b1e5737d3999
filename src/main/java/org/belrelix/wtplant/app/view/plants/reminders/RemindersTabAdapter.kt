/*
 * Drives the reminders tab's RecyclerView through ListAdapter and DIFF_CALLBACK. HeaderUi items
 * get a HeaderViewHolder and all other items get a SectionViewHolder. Each section binds a nested
 * PlantsAdapter over its own plant list. Its rows pass edit, snooze, complete and debug long-click
 * taps to the constructor callbacks, together with the section's reminder type. Collapse state
 * lives on the SectionUi model, so the section holder reads it again after each toggle callback.
 */
package org.belrelix.wtplant.app.view.plants.reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.plants.reminders.model.IRemindersTabModelUi
import org.belrelix.wtplant.app.view.plants.reminders.model.RemindersTabTypeUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.load
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsHeaderReminderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsReminderPlantBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMyPlantsRemindersSectionBinding

/**
 * The reminders tab list: a date header, then one collapsible section per reminder type holding
 * that day's plants with their snooze and complete buttons.
 */
class RemindersTabAdapter(
    private val onSectionCollapsedStateChanged: (IRemindersTabModelUi.SectionUi) -> Unit,
    private val onEditClicked: (IRemindersTabModelUi.PlantReminderUi, RemindersTabTypeUi) -> Unit,
    private val onSnoozeClicked: (IRemindersTabModelUi.PlantReminderUi, RemindersTabTypeUi) -> Unit,
    private val onCompleteClicked: (IRemindersTabModelUi.PlantReminderUi, RemindersTabTypeUi) -> Unit,
    private val onReminderDebugLongClicked: (Long) -> Unit,
) : ListAdapter<IRemindersTabModelUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type returned here is what onCreateViewHolder uses to pick the header or section
     * binding.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is IRemindersTabModelUi.HeaderUi -> TYPE_HEADER
        else -> TYPE_SECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(ItemMyPlantsHeaderReminderBinding.inflate(inflater, parent, false))
        } else {
            SectionViewHolder(ItemMyPlantsRemindersSectionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is IRemindersTabModelUi.HeaderUi -> (holder as HeaderViewHolder).bind(item)
            is IRemindersTabModelUi.SectionUi -> (holder as SectionViewHolder).bind(item)
        }
    }

    class HeaderViewHolder(
        private val binding: ItemMyPlantsHeaderReminderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IRemindersTabModelUi.HeaderUi) {
            binding.todayLabel.setText(item.dateText)
        }
    }

    inner class SectionViewHolder(
        private val binding: ItemMyPlantsRemindersSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A new PlantsAdapter is built on every bind, so a rebound section redraws all of its
         * plant rows. plantsCount shows the list size, so three plants display "3".
         */
        fun bind(item: IRemindersTabModelUi.SectionUi) = with(binding) {
            val type = item.reminderType
            icon.setImageResource(type.iconRes)
            name.setText(type.remindersNameRes)
            name.setTextColor(root.context.getColor(type.colorRes))
            plantsCount.text = item.plantRemindersList.size.toString()
            bindCollapsedState(item.isCollapsed)
            // The view model flips isCollapsed on the model itself, so the row is redrawn from it.
            headerContainer.setOnClickListener {
                // The callback must run before bindCollapsedState, which reads item.isCollapsed;
                // in the reverse order the row would show the old state.
                onSectionCollapsedStateChanged(item)
                bindCollapsedState(item.isCollapsed)
            }
            plantList.adapter = PlantsAdapter(type, item.plantRemindersList)
        }

        /**
         * Collapsed hides the nested list and shows the expand arrow; expanded shows the list and
         * the collapse arrow.
         */
        private fun bindCollapsedState(isCollapsed: Boolean) {
            binding.plantList.isVisible = !isCollapsed
            binding.arrow.setImageResource(if (isCollapsed) R.drawable.ic_arrow_expand else R.drawable.ic_arrow_collapse)
        }
    }

    /**
     * A plain adapter over a fixed list with no diffing; the section bind replaces it instead of
     * updating it. It keeps the section type so that each row's callbacks can report which section
     * the row belongs to.
     */
    private inner class PlantsAdapter(
        private val type: RemindersTabTypeUi,
        private val items: List<IRemindersTabModelUi.PlantReminderUi>
    ) : RecyclerView.Adapter<PlantViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlantViewHolder(
            ItemMyPlantsReminderPlantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: PlantViewHolder, position: Int) {
            // Only the final row gets isLast: with three items, position 2 equals lastIndex and
            // that row's divider is hidden.
            holder.bind(items[position], type, position == items.lastIndex)
        }
    }

    inner class PlantViewHolder(
        private val binding: ItemMyPlantsReminderPlantBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The description line is hidden when it equals TextUi.NoText. All listeners are set again
         * on every bind, so a recycled row never keeps the previous item's handlers.
         */
        fun bind(item: IRemindersTabModelUi.PlantReminderUi, type: RemindersTabTypeUi, isLast: Boolean) = with(binding) {
            name.setText(item.name)
            tvDescription.isVisible = item.description != TextUi.NoText
            tvDescription.setText(item.description)
            repeatTime.setText(item.repeatPeriod.repeatTextUi)
            image.load(item.image) {
                placeholder(R.drawable.item_bg_plant_placeholder_small_rounded_16)
            }
            // Only reminders due today can be snoozed or completed from the list.
            snooze.isVisible = item.hasSnoozeAndComplete
            complete.isVisible = item.hasSnoozeAndComplete
            divider.isVisible = !isLast
            root.setOnClickListener { onEditClicked(item, type) }
            // Returning true consumes the long press, so the ordinary click handler does not also
            // run.
            root.setOnLongClickListener {
                onReminderDebugLongClicked(item.reminderId)
                true
            }
            snooze.setOnClickListener { onSnoozeClicked(item, type) }
            complete.setOnClickListener { onCompleteClicked(item, type) }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_SECTION = 1

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IRemindersTabModelUi>() {

            // Headers match on timestamp, and sections match on reminder type plus the linked date
            // in milliseconds. A header never matches a section. A watering section for tomorrow
            // is therefore a different item from the watering section for today.
            override fun areItemsTheSame(oldItem: IRemindersTabModelUi, newItem: IRemindersTabModelUi): Boolean =
                when {
                    oldItem is IRemindersTabModelUi.HeaderUi && newItem is IRemindersTabModelUi.HeaderUi ->
                        oldItem.timestamp == newItem.timestamp

                    oldItem is IRemindersTabModelUi.SectionUi && newItem is IRemindersTabModelUi.SectionUi ->
                        oldItem.reminderType == newItem.reminderType &&
                            oldItem.linkedDate.timeInMillis == newItem.linkedDate.timeInMillis

                    else -> false
                }

            // Any difference reported by the models' equals triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: IRemindersTabModelUi, newItem: IRemindersTabModelUi): Boolean =
                oldItem == newItem
        }
    }
}
