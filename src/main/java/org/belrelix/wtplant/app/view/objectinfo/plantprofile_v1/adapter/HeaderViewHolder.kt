/*
 * Shows a header entry's text in the header row, using the root view of the layout binding as the
 * text target.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v1.adapter

import android.view.View
import org.belrelix.wtplant.app.view.util.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemObjectInfoV1HeaderBinding
import recycler.BaseViewHolder

internal class HeaderViewHolder(itemView: View) : BaseViewHolder<HeaderEntry>(itemView) {

    /**
     * The binding is created once per holder and reused on every later bind.
     */
    private val binding = ListItemObjectInfoV1HeaderBinding.bind(itemView)

    override fun bind(entry: HeaderEntry) {
        binding.root.setText(entry.data.text)
    }
}
