/*
 * Binds the no-tasks row by writing the entry's message into the layout's message view.
 */
package org.belrelix.wtplant.app.view.home.adapter.notasks

import android.view.View

import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemNoTasksBinding

import recycler.EntryViewHolder

class NoTasksViewHolder(
    itemView: View
) : EntryViewHolder<NoTasksEntry>(itemView) {

    private val binding = HomeItemNoTasksBinding.bind(itemView)

    override fun bind(entry: NoTasksEntry) {
        // setText here is the project extension imported from view.util, which takes the message
        // as the model holds it.
        binding.message.setText(entry.data.message)
    }

}
