/*
 * Draws a reminder group header: name, count, and an arrow and background that follow the expanded
 * flag, with a tap anywhere on the row handing the header data to the entry's listener.
 */
package org.belrelix.wtplant.app.view.home.adapter.reminder

import android.view.View

import org.belrelix.wtplant.app.view.util.setImages
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemReminderGroupHedaerBinding

import recycler.EntryViewHolder

class ReminderGroupHeaderViewHolder(
    itemView: View
) : EntryViewHolder<ReminderGroupHeaderEntry>(itemView) {

    private val binding = HomeItemReminderGroupHedaerBinding.bind(itemView)

    override fun bind(entry: ReminderGroupHeaderEntry) = with(binding) {
        name.setText(entry.data.name)
        // The template turns the count into text, so 3 becomes "3".
        counter.setText("${entry.data.counter}")
        // Both branches set the arrow and the background, so a recycled holder never keeps the
        // look of the previous group.
        if (entry.data.expanded) {
            counter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_collapse,
                0
            )
            root.setBackgroundResource(R.drawable.bg_home_reminder_header_expanded)
        } else {
            counter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_expand,
                0
            )
            root.setBackgroundResource(R.drawable.bg_home_reminder_header_collapsed)
        }

        root.setOnClickListener { entry.clickListener(entry.data) }
        name.setImages(entry.data.icon)
        // Makes bind return Unit; otherwise with would return the value of the last call.
        Unit
    }

}
