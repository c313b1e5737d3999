/*
 * Creates holders for reminder group headers; the home_item_reminder_group_hedaer layout id serves
 * as the view type id.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.EntryViewHolder
import recycler.EntryViewType

class ReminderGroupHeaderItemViewType : EntryViewType<ReminderGroupHeaderEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<ReminderGroupHeaderEntry> =
        ReminderGroupHeaderViewHolder(
            createView(context, parent)
        )

    companion object {
        // The same id is passed to the base constructor, which ties this type to its layout.
        const val TYPE_ID = R.layout.home_item_reminder_group_hedaer
    }
}
