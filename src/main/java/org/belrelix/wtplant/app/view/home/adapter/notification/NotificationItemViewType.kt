/*
 * Creates holders for notification rows; the home_item_notification layout id is handed to the
 * base class as the view type id.
 */
package org.belrelix.wtplant.app.view.home.adapter.notification

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import recycler.EntryViewHolder
import recycler.EntryViewType

class NotificationItemViewType : EntryViewType<NotificationEntry>(TYPE_ID) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<NotificationEntry> =
        NotificationViewHolder(
            createView(context, parent)
        )

    companion object {
        // Differs from the other home row types' ids because each type names a different layout.
        const val TYPE_ID = R.layout.home_item_notification
    }
}
