/*
 * Binds an upcoming reminder to its row with its name, plant image, a background chosen by group
 * position and a formatted time. A tap on the row goes to the entry's click callback with the
 * reminder id.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.view.View
import org.belrelix.wtplant.app.view.reminders.upcomingDateTimeFormat
import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemReminderUpcomingBinding
import recycler.ItemViewHolder

class ReminderUpcomingViewHolder(itemView: View) : ItemViewHolder<ReminderUpcomingEntry>(itemView) {

    private val binding = HomeItemReminderUpcomingBinding.bind(itemView)

    override fun bind(entry: ReminderUpcomingEntry) {
        val data = entry.data

        with(binding) {
            reminderName.setText(data.name)
            icon.load(data.image) {
                placeholderResId(R.drawable.ic_no_plant)
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            root.setBackgroundResource(
                if (data.lastInGroup) R.drawable.bg_home_reminder_last
                else R.drawable.bg_home_reminder
            )

            // The formatter comes from upcomingDateTimeFormat for the current context on each bind
            // and is applied to data.time's time value.
            time.setText(upcomingDateTimeFormat(context).format(data.time.time))
            // Set on every bind, so a recycled row reports the id of the reminder it now shows.
            root.setOnClickListener { entry.reminderClickListener.invoke(data.reminderId) }
        }
    }
}
