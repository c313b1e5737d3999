/*
 * Shows a list of plant care reminders. Each row gets a localized name, a switch tinted by
 * reminder type, and an optional next-time line with an arrow. The adapter holds the current list
 * and replaces it whole in updateItems. onBindViewHolder passes each item with the adapter's two
 * callbacks to ViewHolder.bind. bind reports switch toggles through Checkable and row taps through
 * Clickable. onViewRecycled removes those listeners again when a row leaves the screen.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial

import java.util.Date

import org.belrelix.wtplant.database.model.ReminderType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.getDateWithTimeFormatter

/**
 * One Checkable and one Clickable are shared by every row, so callbacks get the item rather than a
 * position.
 */
class RemindersAdapter(val checkListener: Checkable, val itemClickListener: Clickable) :
    RecyclerView.Adapter<RemindersAdapter.ViewHolder>() {

    private var listItems: List<ReminderListItem> = listOf()

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_reminder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listItems[position], holder.itemView.context, checkListener, itemClickListener)
    }

    /**
     * Removes listeners that capture the old row's prototype, so a recycled holder fires nothing
     * for an item it no longer shows until bind installs new listeners.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setOnClickListener(null)
        holder.switcher.setOnCheckedChangeListener(null)
    }

    /**
     * Keeps the given list reference as is and redraws every row, with no diffing, so each
     * updateItems call rebinds all visible holders.
     */
    fun updateItems(listItems: List<ReminderListItem>) {
        this.listItems = listItems
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.reminder_name)
        /**
         * Left public so onViewRecycled can clear its listener.
         */
        val switcher: SwitchMaterial = itemView.findViewById(R.id.enabled_switch)
        private val nextTime: TextView = itemView.findViewById(R.id.next_time)
        private val arrow: ImageView = itemView.findViewById(R.id.arrow)

        /**
         * These four mappers are exhaustive when expressions over the enum, so a new ReminderType
         * won't compile until each one gets a branch.
         */
        private fun getNameByType(reminderType: ReminderType): Int {
            return when (reminderType) {
                ReminderType.WATERING -> R.string.watering
                ReminderType.MISTING -> R.string.misting
                ReminderType.FEEDING -> R.string.feeding
                ReminderType.ROTATING -> R.string.rotating
            }
        }

        private fun getSwitchColorByType(reminderType: ReminderType): Int {
            return when (reminderType) {
                ReminderType.WATERING -> R.color.watering
                ReminderType.MISTING -> R.color.misting
                ReminderType.FEEDING -> R.color.feeding
                ReminderType.ROTATING -> R.color.rotating
            }
        }

        private fun getThumbStateResId(reminderType: ReminderType): Int {
            return when (reminderType) {
                ReminderType.WATERING -> R.drawable.watering_thumb_states
                ReminderType.MISTING -> R.drawable.misting_thumg_states
                ReminderType.FEEDING -> R.drawable.feeding_thumb_states
                ReminderType.ROTATING -> R.drawable.rotating_thumb_states
            }
        }

        private fun getTrackColorByType(reminderType: ReminderType): Int {
            return when (reminderType) {
                ReminderType.WATERING -> R.color.watering_alpha_40
                ReminderType.MISTING -> R.color.misting_alpha_40
                ReminderType.FEEDING -> R.color.feeding_alpha_40
                ReminderType.ROTATING -> R.color.rotating_alpha_40
            }
        }

        fun bind(
            prototype: ReminderListItem,
            context: Context,
            checkListener: Checkable,
            itemClickListener: Clickable
        ) {
            name.setText(getNameByType(prototype.reminderType))

            // The next-time text and the arrow are shown or hidden together, in both branches,
            // because the holder may be recycled from a row in the other state.
            with(nextTime) {
                // A nextTime of 0 or less counts as unscheduled, and a disabled reminder hides its
                // time even if one is stored; for example enabled=false with a future time leaves
                // both views hidden.
                if (prototype.nextTime > 0 && prototype.enabled) {
                    // nextTime goes to Date as epoch milliseconds, and the formatted date and time
                    // fill the reminder_next string resource.
                    text = String.format(
                        context.getString(R.string.reminder_next),
                        getDateWithTimeFormatter().format(Date(prototype.nextTime))
                    )
                    isVisible = true
                    arrow.isVisible = true
                } else {
                    isVisible = false
                    arrow.isVisible = false
                }
            }

            with(switcher) {
                // isChecked is set before the new listener is attached; the isPressed check below
                // also stops programmatic changes from being reported.
                isChecked = prototype.enabled

                // checked color, then unchecked color
                val thumbIntArrayColors = intArrayOf(context.getColor(
                    getSwitchColorByType(prototype.reminderType)),
            Color.parseColor("#c0c4c3")

                )

                // ColorStateList picks the first entry whose states match, so the empty state set
                // must come last as the fallback for any unchecked state.
                thumbTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    thumbIntArrayColors
                )

                // Same order as the thumb colors: a type-specific track color when checked, a
                // fixed color with alpha otherwise.
                val trackColors = intArrayOf(
                    context.getColor(getTrackColorByType(prototype.reminderType)),
                    Color.parseColor("#66C0C4C3")
                )

                trackTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    trackColors
                )

                // Each reminder type also gets its own thumb drawable of states, chosen by
                // getThumbStateResId.
                setThumbResource(getThumbStateResId(prototype.reminderType))

                // only report changes made by the user, not by binding
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed)
                        checkListener.onSwitchChanged(prototype, isChecked)
                }
            }

            // Row taps report the prototype captured at bind time, which is the item at this
            // position when it was bound.
            itemView.setOnClickListener {
                itemClickListener.onItemClicked(prototype)
            }
        }
    }

    interface Checkable {
        fun onSwitchChanged(item: ReminderListItem, isChecked: Boolean)
    }

    interface Clickable {
        fun onItemClicked(item: ReminderListItem)
    }
}
