/*
 * Renders a list of MoonPhaseDayItemUi days as cards showing the phase icon, the day of the month
 * and an abbreviated weekday. The ListAdapter diffs each submitted list with
 * MoonPhaseDayItemUiDiff and matches rows by date. onCreateViewHolder inflates a card and passes
 * the click callback to the holder. onBindViewHolder hands the item at that position to bind,
 * which also styles the card as selected, today or plain. A click reports the item last bound to
 * the tapped holder.
 */
package org.belrelix.wtplant.app.view.moon_phases.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import kotlin.math.roundToInt
import kotlin.properties.Delegates

import org.belrelix.wtplant.app.view.moon_phases.MoonPhaseDayItemUi
import org.belrelix.wtplant.app.view.util.dp

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemMoonPhaseDailyBinding

internal class DailyMoonPhasesAdapter(
    private val onItemClicked: (MoonPhaseDayItemUi) -> Unit,
) : ListAdapter<MoonPhaseDayItemUi, DailyMoonPhasesAdapter.MoonPhaseDailyViewHolder>(
    DailyMoonPhasesAdapter.MoonPhaseDayItemUiDiff()
) {

    companion object {
        /**
         * Returned by getChangePayload when the selection flag differs, so RecyclerView treats the
         * update as a partial change of that row.
         */
        private const val PAYLOAD_SELECTED = "SelectedState"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoonPhaseDailyViewHolder {
        val binding = ItemMoonPhaseDailyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MoonPhaseDailyViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: MoonPhaseDailyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class MoonPhaseDailyViewHolder(
        private val binding: ItemMoonPhaseDailyBinding,
        onItemClicked: (MoonPhaseDayItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on every bind. Reading it before the first bind throws IllegalStateException, so a
         * click reports the item this recycled holder currently shows.
         */
        private var itemModel by Delegates.notNull<MoonPhaseDayItemUi>()

        init {
            // The listener is attached once per holder, not once per bind. The lambda reads
            // itemModel when the click happens.
            binding.root.setOnClickListener {
                onItemClicked(itemModel)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: MoonPhaseDayItemUi) = with(binding) {
            itemModel = item
            root.context.run {
                moonPhaseIcon.setImageResource(item.phase.iconRes)
                // Calendar.DATE is the day of the month, for example 7 on the 7th.
                dayNumber.text = item.date[Calendar.DATE].toString()
                // Gives the weekday in abbreviated form, using the context this run block
                // receives.
                weekDay.text = DateUtils.formatDateTime(
                    this,
                    item.date.timeInMillis,
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
                )
                when {
                    // Selection takes precedence, so a selected day that is also today gets no
                    // stroke.
                    item.isSelected -> {
                        root.setCardBackgroundColor(getColor(R.color.moon_phase_day_selected))
                        moonPhaseIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
                        dayNumber.setTextColor(getColor(R.color.white))
                        weekDay.setTextColor(getColor(R.color.white))
                        root.strokeWidth = 0
                    }
                    else -> {
                        root.setCardBackgroundColor(getColor(R.color.moon_phase_day_unselected))
                        moonPhaseIcon.imageTintList = null
                        dayNumber.setTextColor(getColor(R.color.dark_green))
                        weekDay.setTextColor(getColor(R.color.moon_phase_weekday_text))
                        // Only unselected cards mark today, with a stroke of 1.dp rounded to a
                        // whole pixel count.
                        root.strokeWidth = if (item.isToday) 1.dp.roundToInt() else 0
                    }
                }
            }
        }
    }

    class MoonPhaseDayItemUiDiff : DiffUtil.ItemCallback<MoonPhaseDayItemUi>() {

        /**
         * Rows match on date alone, through Calendar.equals, which compares the instant and also
         * calendar settings such as time zone.
         */
        override fun areItemsTheSame(
            oldItem: MoonPhaseDayItemUi,
            newItem: MoonPhaseDayItemUi
        ): Boolean = oldItem.date == newItem.date

        /**
         * Relies on the equals of MoonPhaseDayItemUi; any difference it reports triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: MoonPhaseDayItemUi,
            newItem: MoonPhaseDayItemUi
        ): Boolean = oldItem == newItem

        /**
         * Called only for items matched by date whose contents differ. For example, the same date
         * going from isSelected false to true yields PAYLOAD_SELECTED, while a change in another
         * field alone yields null.
         */
        override fun getChangePayload(
            oldItem: MoonPhaseDayItemUi,
            newItem: MoonPhaseDayItemUi
        ): Any? = when {
            oldItem.date == newItem.date &&
                oldItem.isSelected != newItem.isSelected -> PAYLOAD_SELECTED
            else -> null
        }

    }

}
