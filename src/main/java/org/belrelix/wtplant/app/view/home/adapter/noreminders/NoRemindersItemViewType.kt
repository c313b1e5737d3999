/*
 * Supplies holders for the no-reminders row, and passes the row's layout id to the base class as
 * its view type id.
 */
package org.belrelix.wtplant.app.view.home.adapter.noreminders

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.EntryViewHolder
import recycler.EntryViewType

class NoRemindersItemViewType : EntryViewType<NoRemindersEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<NoRemindersEntry> =
        NoRemindersViewHolder(
            createView(context, parent)
        )

    companion object {
        // The same value names the layout and identifies this type among the home row types.
        const val TYPE_ID = R.layout.home_item_no_reminders
    }
}
