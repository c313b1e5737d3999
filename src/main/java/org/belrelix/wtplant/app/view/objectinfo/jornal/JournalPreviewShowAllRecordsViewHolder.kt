/*
 * Wraps the show-all binding's root in a RecyclerView view holder.
 */
package org.belrelix.wtplant.app.view.objectinfo.jornal

import androidx.recyclerview.widget.RecyclerView

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalShowAllBinding

class JournalPreviewShowAllRecordsViewHolder(
    binding: ItemObjectJournalShowAllBinding,
    private val onShowAllClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once, at construction, so every tap on showAllBtn calls
     * onShowAllClicked.
     */
    init {
        with(binding) {
            showAllBtn.setOnClickListener { onShowAllClicked() }
        }
    }
}
