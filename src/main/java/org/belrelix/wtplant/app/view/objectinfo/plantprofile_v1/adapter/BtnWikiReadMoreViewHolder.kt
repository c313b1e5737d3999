/*
 * Binds a wiki button entry to the read-more button row by setting the button text from the entry
 * data and routing clicks to the entry's callback.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import android.view.View
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemObjectInfoV1BtnWikiReadMoreBinding
import recycler.BaseViewHolder

internal class BtnWikiReadMoreViewHolder(itemView: View) : BaseViewHolder<BtnWikiEntry>(itemView) {

    private val binding = ListItemObjectInfoV1BtnWikiReadMoreBinding.bind(itemView)

    override fun bind(entry: BtnWikiEntry) {
        with(binding) {
            button.setText(entry.data.text)
            // The listener is set again on each bind, so a recycled holder calls the callback of
            // its current entry.
            button.setOnClickListener { entry.listener() }
        }
    }
}
