/*
 * Binds a today reminder entry to its row: name, plant image, a background chosen by group
 * position, and a done or complete action button. Taps on the action, snooze and the whole row go
 * to the entry's matching callbacks with the reminder id.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.view.View
import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemReminderTodayBinding
import recycler.ItemViewHolder

class ReminderTodayViewHolder(itemView: View) : ItemViewHolder<ReminderTodayEntry>(itemView) {

    private val binding = HomeItemReminderTodayBinding.bind(itemView)

    override fun bind(entry: ReminderTodayEntry) {
        val data = entry.data

        with(binding) {
            reminderName.setText(data.name)
            icon.load(data.image) {
                placeholderResId(R.drawable.ic_no_plant)
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            // The last reminder in a group takes a separate background drawable.
            root.setBackgroundResource(
                if (data.lastInGroup) R.drawable.bg_home_reminder_last
                else R.drawable.bg_home_reminder
            )

            action.isSelected = data.completed
            // Both branches set the text and the start drawable, so a recycled row never keeps the
            // previous reminder's done icon or label; passing 0 clears the drawable.
            if (data.completed) {
                action.setText(R.string.home_reminder_done)
                action.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_done, 0, 0, 0)
            } else {
                action.setText(R.string.home_reminder_complete)
                action.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Listeners are reassigned on every bind, so taps report this entry's reminder id
            // rather than the id of a row bound earlier.
            action.setOnClickListener { entry.doneListener.invoke(data.reminderId) }
            snooze.setOnClickListener { entry.snoozeListener.invoke(data.reminderId) }
            root.setOnClickListener { entry.reminderClickListener.invoke(data.reminderId) }
        }
    }
}
