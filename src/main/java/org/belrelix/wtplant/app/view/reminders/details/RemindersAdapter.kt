/*
 * Shows up to four reminder rows, each with a type name, a type-colored switch and, when enabled
 * with a positive next time, that time. updateItems swaps in a new list and redraws every row.
 * onBindViewHolder hands each item and both listeners to ViewHolder.bind, which resets text,
 * visibility, tints and callbacks. User taps on the switch go to Checkable and taps on the row go
 * to Clickable, both with the bound item. onViewRecycled clears both callbacks, so a reused view
 * holds no stale item.
 */
package org.belrelix.wtplant.app.view.reminders.details

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial

import java.util.Date

import org.belrelix.wtplant.app.view.reminders.dateWithTimeFormatter
import org.belrelix.wtplant.database.model.ReminderType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RemindersAdapter(
    val checkListener: Checkable,
    val itemClickListener: Clickable,
) : RecyclerView.Adapter<RemindersAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows show until updateItems is called.
     */
    private var listItems = emptyList<ReminderListItem>()

    /**
     * The count is at most four, one row per reminder type, and never exceeds the entries
     * held in listItems.
     */
    override fun getItemCount() = minOf(4, listItems.size) // misting, feeding, watering, rotating types

    /**
     * pos is below getItemCount, so only the first four entries of listItems are ever bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) =
        holder.bind(
            listItems[pos],
            holder.itemView.context,
            checkListener,
            itemClickListener
        )

    /**
     * Every row uses the same layout whatever the view type. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_reminder,
                parent,
                false
            )
        )

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Removing both callbacks stops a recycled row from reporting the item it was last bound
        // to.
        holder.itemView.setOnClickListener(null)
        holder.switcher.setOnCheckedChangeListener(null)
    }

    /**
     * Keeps the given list as it is and redraws all rows, with no per-item change detection.
     */
    fun updateItems(listItems: List<ReminderListItem>) {
        this.listItems = listItems
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.reminder_name)
        val switcher: SwitchMaterial = itemView.findViewById(R.id.enabled_switch)
        private val nextTime: TextView = itemView.findViewById(R.id.next_time)
        private val arrow: ImageView = itemView.findViewById(R.id.arrow)

        /**
         * The when has no else and still compiles, so it covers every ReminderType. A new type
         * must be added to all four mappings here.
         */
        private fun getNameByType(reminderType: ReminderType): Int = when (reminderType) {
            ReminderType.MISTING -> R.string.misting
            ReminderType.WATERING -> R.string.watering
            ReminderType.ROTATING -> R.string.rotating
            ReminderType.FEEDING -> R.string.feeding
        }

        private fun getSwitchColorByType(reminderType: ReminderType): Int = when (reminderType) {
            ReminderType.MISTING -> R.color.misting
            ReminderType.WATERING -> R.color.watering
            ReminderType.ROTATING -> R.color.rotating
            ReminderType.FEEDING -> R.color.feeding
        }

        private fun getThumbStateResId(reminderType: ReminderType): Int = when (reminderType) {
            ReminderType.MISTING -> R.drawable.misting_thumg_states
            ReminderType.WATERING -> R.drawable.watering_thumb_states
            ReminderType.ROTATING -> R.drawable.rotating_thumb_states
            ReminderType.FEEDING -> R.drawable.feeding_thumb_states
        }

        private fun getTrackColorByType(reminderType: ReminderType): Int = when (reminderType) {
            ReminderType.MISTING -> R.color.misting_alpha_40
            ReminderType.WATERING -> R.color.watering_alpha_40
            ReminderType.ROTATING -> R.color.rotating_alpha_40
            ReminderType.FEEDING -> R.color.feeding_alpha_40
        }

        fun bind(
            item: ReminderListItem,
            context: Context,
            checkListener: Checkable,
            clickable: Clickable
        ) {
            name.setText(getNameByType(item.reminderType))
            nextTime.run {
                // For example, an item with the default nextTime of 0, or with enabled false,
                // hides both the time line and the arrow.
                if (item.nextTime > 0 && item.enabled) {
                    text = String.format(
                        context.getString(R.string.reminder_next),
                        dateWithTimeFormatter(context).format(Date(item.nextTime))
                    )
                    visibility = View.VISIBLE
                    arrow.visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    arrow.visibility = View.GONE
                }
            }
            switcher.run {
                // A listener from an earlier bind may still be attached here. The isPressed check
                // below keeps this programmatic change from being reported.
                isChecked = item.enabled

                // ColorStateList uses the first state set that matches. The empty set matches any
                // state, so it must stay last as the unchecked fallback for both the thumb and the
                // track.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(),
                )
                val colors = intArrayOf(
                    context.getColor(getSwitchColorByType(item.reminderType)),
                    Color.parseColor("#c0c4c3")
                )
                thumbTintList = ColorStateList(states, colors)

                val trackStates = arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(),
                )
                val trackColorsNew = intArrayOf(
                    context.getColor(getTrackColorByType(item.reminderType)),
                    Color.parseColor("#66C0C4C3")
                )
                trackTintList = ColorStateList(trackStates, trackColorsNew)


                // The thumb drawable is reset on every bind, since the holder may last have shown
                // another type.
                setThumbResource(getThumbStateResId(item.reminderType))

                // Only changes made while the switch is pressed, that is by a user touch, reach
                // checkListener. The item passed is the one captured at this bind.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        checkListener.onSwitchChanged(item, isChecked)
                    }
                }
            }
            itemView.setOnClickListener { clickable.onItemClicked(item) }
        }
    }

    /**
     * Both are fun interfaces, so callers can pass a lambda for either callback.
     */
    fun interface Checkable {
        fun onSwitchChanged(item: ReminderListItem, isChecked: Boolean)
    }

    fun interface Clickable {
        fun onItemClicked(item: ReminderListItem)
    }
}
