/*
 * Wraps the root view of ItemObjectJournalEmptyBinding in a view holder that binds no data and
 * sets no listeners.
 */
package org.belrelix.wtplant.app.view.objectinfo.jornal

import androidx.recyclerview.widget.RecyclerView

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectJournalEmptyBinding

class JournalPreviewEmptyRecordsViewHolder(
    binding: ItemObjectJournalEmptyBinding,
) : RecyclerView.ViewHolder(binding.root)
