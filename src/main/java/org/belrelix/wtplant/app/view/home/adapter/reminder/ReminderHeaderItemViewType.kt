/*
 * Creates holders for the reminder header, with the home_item_reminder_hedaer layout id as the
 * view type id.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.EntryViewHolder
import recycler.EntryViewType

class ReminderHeaderItemViewType : EntryViewType<ReminderHeaderEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<ReminderHeaderEntry> =
        ReminderHeaderViewHolder(
            createView(context, parent)
        )

    companion object {
        // This id is passed to the base class, so it ties this type to its layout.
        const val TYPE_ID = R.layout.home_item_reminder_hedaer
    }
}
