/*
 * Shows the no-reminders row and forwards taps on its set-reminders control to the entry's click
 * listener.
 */
package org.belrelix.wtplant.app.view.home.adapter.noreminders

import android.view.View

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemNoRemindersBinding

import recycler.EntryViewHolder

class NoRemindersViewHolder(
    itemView: View
) : EntryViewHolder<NoRemindersEntry>(itemView) {

    private val binding = HomeItemNoRemindersBinding.bind(itemView)
        .apply {
            // The drawables are set once when the holder is created, since they never depend on
            // the entry; zero leaves the top and bottom slots empty.
            setReminders.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_empty_16,
                0,
                R.drawable.ic_arrow_right_16,
                0
            )
        }

    override fun bind(entry: NoRemindersEntry) {
        binding.setReminders.setOnClickListener { entry.clickListener() }
    }

}
