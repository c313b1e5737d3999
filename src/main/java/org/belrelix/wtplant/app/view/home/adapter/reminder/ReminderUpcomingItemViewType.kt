/*
 * Registers the upcoming reminder row type. The home_item_reminder_upcoming layout id doubles as
 * the type id, and each created view is wrapped in a ReminderUpcomingViewHolder for binding.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.ItemViewHolder
import recycler.ItemViewType

class ReminderUpcomingItemViewType : ItemViewType<ReminderUpcomingEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder<ReminderUpcomingEntry> {
        return ReminderUpcomingViewHolder(createView(context, parent))
    }

    companion object {
        const val TYPE_ID = R.layout.home_item_reminder_upcoming
    }
}
