/*
 * Binds a notification row whose root view carries both the text and the icon, filled from the
 * entry's message, format args and icon.
 */
package org.belrelix.wtplant.app.view.home.adapter.notification

import android.view.View

import org.belrelix.wtplant.app.view.util.setImages
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemNotificationBinding

import recycler.EntryViewHolder

class NotificationViewHolder(
    itemView: View
) : EntryViewHolder<NotificationEntry>(itemView) {

    private val binding = HomeItemNotificationBinding.bind(itemView)

    override fun bind(entry: NotificationEntry) {
        // args is an array, spread into the vararg setText so that each element becomes one format
        // argument.
        binding.root.setText(entry.data.message, *entry.data.args)
        binding.root.setImages(entry.data.icon)
    }

}
