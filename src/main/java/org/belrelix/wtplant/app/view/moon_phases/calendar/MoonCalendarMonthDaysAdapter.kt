/*
 * Shows moon-calendar day cells in a RecyclerView and diffs each submitted list by date and then
 * by full content. Each view holder remembers the item it last bound. Its click listener, set once
 * when the holder is created, passes that item to the callback given to the adapter. Binding first
 * sets the icon and day number based on whether the day has a phase. It then sets colours and
 * outline by state, checking selected, then current-month, then everything else. Cells without a
 * phase are blank and ignore clicks.
 */
package org.belrelix.wtplant.app.view.moon_phases.calendar

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import kotlin.math.roundToInt
import kotlin.properties.Delegates

import org.belrelix.wtplant.app.view.util.getDp

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMoonCalendarDayBinding

class MoonCalendarMonthDaysAdapter(
    private val onItemClicked: (MoonCalendarDayItemUi) -> Unit,
) : ListAdapter<MoonCalendarDayItemUi, MoonCalendarMonthDaysAdapter.MoonCalendarDayViewHolder>(
    MoonCalendarDayItemUiDiff(),
) {

    override fun onBindViewHolder(holder: MoonCalendarDayViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each holder gets its own inflated binding, not attached to the parent, plus the single click
     * callback passed to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoonCalendarDayViewHolder =
        MoonCalendarDayViewHolder(
            ItemMoonCalendarDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onItemClicked,
        )

    class MoonCalendarDayViewHolder(
        private val binding: ItemMoonCalendarDayBinding,
        onItemClicked: (MoonCalendarDayItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Filled on every bind; reading it before the first bind throws IllegalStateException.
        private var itemModel: MoonCalendarDayItemUi by Delegates.notNull()

        init {
            // Registered once per holder and reads itemModel at click time, so a recycled holder
            // reports the item it was bound to most recently.
            binding.root.setOnClickListener {
                onItemClicked.invoke(itemModel)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: MoonCalendarDayItemUi) {
            itemModel = item

            val context = binding.root.context

            // Holders are recycled, so isClickable is set on both branches. Otherwise a blank cell
            // could keep the clickable state left over from an earlier day.
            if (item.phase != null) {
                binding.root.isClickable = true

                binding.moonPhaseIcon.setImageResource(item.phase.iconRes)
                binding.dayNumber.text = item.date.get(Calendar.DAY_OF_MONTH).toString()
            } else {
                binding.root.isClickable = false

                binding.moonPhaseIcon.setImageDrawable(null)
                binding.dayNumber.text = ""
            }

            when {
                // Branch order matters: a selected day gets selected styling even if it is today
                // or falls outside the current month.
                item.isSelected -> {
                    binding.root.setCardBackgroundColor(context.getColor(R.color.moon_phase_day_selected))
                    binding.moonPhaseIcon.imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
                    binding.dayNumber.setTextColor(context.getColor(R.color.white))
                    binding.root.strokeWidth = 0
                }

                item.isCurrentMonth -> {
                    binding.root.setCardBackgroundColor(context.getColor(R.color.moon_phase_day_unselected))
                    binding.moonPhaseIcon.imageTintList = null
                    binding.dayNumber.setTextColor(context.getColor(R.color.moon_phase_weekday_text))
                    // Only today inside the current month gets an outline; getDp(1) is rounded
                    // because strokeWidth takes whole pixels.
                    binding.root.strokeWidth = if (item.isToday) {
                        getDp(1).roundToInt()
                    } else {
                        0
                    }
                }

                else -> {
                    // Days that are neither selected nor in the current month get a transparent
                    // card, with the icon and number both tinted in the disabled colour.
                    binding.root.setCardBackgroundColor(context.getColor(R.color.transparent))
                    binding.moonPhaseIcon.imageTintList =
                        ColorStateList.valueOf(context.getColor(R.color.moon_phase_calendar_day_disabled))
                    binding.dayNumber.setTextColor(context.getColor(R.color.moon_phase_calendar_day_disabled))
                    binding.root.strokeWidth = 0
                }
            }
        }
    }

    class MoonCalendarDayItemUiDiff : DiffUtil.ItemCallback<MoonCalendarDayItemUi>() {
        /**
         * Calendar equality also compares the time of day and calendar settings, so two instances
         * on the same date with different times count as different items.
         */
        override fun areItemsTheSame(oldItem: MoonCalendarDayItemUi, newItem: MoonCalendarDayItemUi): Boolean =
            oldItem.date == newItem.date

        override fun areContentsTheSame(oldItem: MoonCalendarDayItemUi, newItem: MoonCalendarDayItemUi): Boolean =
            oldItem == newItem

        /**
         * Returns PAYLOAD_SELECTED only when the date matches and isSelected differs; any other
         * change returns null, which asks for a full rebind.
         */
        override fun getChangePayload(oldItem: MoonCalendarDayItemUi, newItem: MoonCalendarDayItemUi): Any? {
            if (oldItem.date == newItem.date && oldItem.isSelected != newItem.isSelected) {
                return PAYLOAD_SELECTED
            }

            return null
        }
    }

    companion object {
        private const val PAYLOAD_SELECTED = "SelectedState"
    }
}
