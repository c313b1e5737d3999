/*
 * Wraps the header binding's root in a RecyclerView view holder.
 */
package org.belrelix.wtplant.app.view.objectinfo.jornal

import androidx.recyclerview.widget.RecyclerView

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalHeaderBinding

class JournalPreviewHeaderViewHolder(
    binding: ItemObjectJournalHeaderBinding,
    private val onAddActionClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once, at construction, so every tap on addActionBtn calls
     * onAddActionClicked.
     */
    init {
        with(binding) {
            addActionBtn.setOnClickListener { onAddActionClicked() }
        }
    }
}
