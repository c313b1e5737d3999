/*
 * Supplies the view type for today reminder rows. The home_item_reminder_today layout id doubles
 * as the type id, and each created view is wrapped in a ReminderTodayViewHolder.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.ItemViewHolder
import recycler.ItemViewType

class ReminderTodayItemViewType : ItemViewType<ReminderTodayEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): ItemViewHolder<ReminderTodayEntry> {
        return ReminderTodayViewHolder(createView(context, parent))
    }

    companion object {
        const val TYPE_ID = R.layout.home_item_reminder_today
    }
}
